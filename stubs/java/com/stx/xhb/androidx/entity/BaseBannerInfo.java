// Stands in for XBanner's com.stx.xhb.androidx.entity.BaseBannerInfo: the model type of a banner page.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
