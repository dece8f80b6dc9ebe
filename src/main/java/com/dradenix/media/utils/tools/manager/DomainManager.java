/*
 * Fetches two share domains and the share text at startup, stores each result in preferences, and
 * then signals one completion callback. setLifecycleTransformer must be called first to put the
 * lifecycle binding, view and callback into the singleton. init reads them and chains three
 * requests, each started from the previous one's completion or error. Because these fields are
 * shared, a second setLifecycleTransformer call before the chain ends changes what the remaining
 * steps use.
 */
package com.dradenix.media.utils.tools.manager;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.dradenix.media.base.mvp.BaseNetView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.CopyWritingResult;
import com.dradenix.media.net.bean.Domain;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;

public class DomainManager {

    public interface Domaincallback{
        void onCompleted();
    }

    private static DomainManager domainManager = new DomainManager();

    private Domaincallback cb;
    private LifecycleTransformer mlifecycleTransformer;
    private BaseNetView mBaseView;

    public static DomainManager getInstance(){
        if (domainManager == null){
            domainManager = new DomainManager();
        }
        return domainManager;
    }


    /**
     * Returns the singleton field so that the call can chain straight into init.
     */
    public DomainManager setLifecycleTransformer( LifecycleTransformer lifecycleTransformer, BaseNetView baseNetView, Domaincallback callBack){
        mlifecycleTransformer = lifecycleTransformer;
        mBaseView = baseNetView;
        cb = callBack;

        return domainManager;
    }

    public void init(){
        // If any piece is missing, no request is made, but a caller that supplied a callback still
        // gets onCompleted.
        if (mlifecycleTransformer == null || mBaseView == null || cb == null ){
            if (cb != null) {
                cb.onCompleted();
            }
            return;
        }

        ApiImp.getInstance().getShareDomain_1(mlifecycleTransformer, mBaseView, new IApiSubscriberCallBack<BaseApiResultData<Domain>>() {
            @Override
            public void onCompleted() {
                // Starting inside onCompleted keeps the order fixed. An error at any step goes on
                // with the next one.
                ApiImp.getInstance().getShareDomain_2(mlifecycleTransformer, mBaseView, new IApiSubscriberCallBack<BaseApiResultData<Domain>>() {
                    @Override
                    public void onCompleted() {
                        getShareContent();
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        getShareContent();
                    }

                    @Override
                    public void onNext(BaseApiResultData<Domain> domainBaseApiResultData) {
                        // getData must not be null here; a null domain string is still written
                        // under the second key.
                        Domain domain = domainBaseApiResultData.getData();
                        String Share_Domain = domain.getDomain() ;
                        SharedPreferencesUtil.getInstance().setShareDomain("KEY_Share_Domain_2", Share_Domain);
                    }
                });
            }

            @Override
            public void onError(ErrorResponse error) {
                onCompleted();
            }

            @Override
            public void onNext(BaseApiResultData<Domain> domainBaseApiResultData) {
                Domain domain = domainBaseApiResultData.getData();
                String Share_Domain = domain.getDomain() ;
                // Stored under the first-domain key, with the same non-null getData precondition.
                SharedPreferencesUtil.getInstance().setShareDomain("KEY_Share_Domain_1", Share_Domain);
            }
        });

    }

    /**
     * Last step of the chain. cb is read when this request ends, so the callback stored at that
     * moment is the one called, on completion and on error alike.
     */
    private void getShareContent(){
        ApiImp.getInstance().copyWriting(
                mlifecycleTransformer,
                mBaseView, new IApiSubscriberCallBack<CopyWritingResult>() {
            @Override
            public void onCompleted() {
                DomainManager.this.cb.onCompleted();
            }

            @Override
            public void onError(ErrorResponse error) {
                DomainManager.this.cb.onCompleted();
            }

            @Override
            public void onNext(CopyWritingResult copyWritingResult) {
                // Ad and video text are saved only when the result and its writing block are
                // present; either string may still be null when stored.
                if (copyWritingResult != null && copyWritingResult.getWriting() != null) {
                    String advertisement = copyWritingResult.getWriting().getAd();
                    String video = copyWritingResult.getWriting().getVideo();
                    SharedPreferencesUtil.getInstance().setShareContent("KEY_Share_AD", advertisement);
                    SharedPreferencesUtil.getInstance().setShareContent("KEY_Share_VIDEO",video);
                }
            }
        });
    }


}
