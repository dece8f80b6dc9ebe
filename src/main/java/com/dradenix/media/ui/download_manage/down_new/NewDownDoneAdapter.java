package com.dradenix.media.ui.download_manage.down_new;

import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.ui.download_manage.download_done.DownloadDoneAdapter;

import java.util.List;

/**
 * The finished-downloads list of NewDownFragment; the same list as DownloadDoneAdapter.
 */
public class NewDownDoneAdapter extends DownloadDoneAdapter {

    public NewDownDoneAdapter(List<LocalVideoInfo> datas) {
        super(datas);
    }
}
