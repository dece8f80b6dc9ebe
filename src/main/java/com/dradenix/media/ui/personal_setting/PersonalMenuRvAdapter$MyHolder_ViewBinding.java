/*
 * Binds the image, name and subname views of one personal menu row into its MyHolder and clears
 * them on unbind. No click listeners are attached here, so row clicks depend entirely on the
 * adapter.
 */
package com.dradenix.media.ui.personal_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class PersonalMenuRvAdapter$MyHolder_ViewBinding implements Unbinder {
    private PersonalMenuRvAdapter.MyHolder target;

    /**
     * Each of the three ids must exist under source, or the lookup throws IllegalStateException
     * naming the field.
     */
    public PersonalMenuRvAdapter$MyHolder_ViewBinding(PersonalMenuRvAdapter.MyHolder target, View source) {
        this.target = target;

        target.itemPersonalMenuImage = Utils.findRequiredViewAsType(source, R.id.item_personal_menu_image, "field 'itemPersonalMenuImage'", ImageView.class);
        target.itemPersonalMenuName = Utils.findRequiredViewAsType(source, R.id.item_personal_menu_name, "field 'itemPersonalMenuName'", TextView.class);
        target.itemPersonalMenuSubname = Utils.findRequiredViewAsType(source, R.id.item_personal_menu_subname, "field 'itemPersonalMenuSubname'", TextView.class);

    }

    /**
     * After this returns, the holder's fields are null, so calling setData on the holder would
     * throw NullPointerException. A second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        PersonalMenuRvAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.itemPersonalMenuImage = null;
        target.itemPersonalMenuName = null;
        target.itemPersonalMenuSubname = null;
    }
}
