// Stands in for UpdatePlugin's org.lzh.framework.updatepluginlib.base.UpdateParser.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateParser {
    /** Turns the body fetched from UpdateConfig's url into an Update. */
    Update parse(String httpResponse) throws Exception;
}
