/*
 * Shows a horizontal row of recommended videos from view_tuijian and hides itself when an item or
 * the surrounding layout is tapped. setData hands the list to a TuijianAdapter, built on the first
 * call and reused afterwards, with this view as its item listener. A tapped item reaches
 * itemClick, which passes its vid and name to the TuijianListen from the latest setData call. A
 * tap on tuijian_layout reports through TuijianHidleListen instead.
 */
package com.tencent.liteav.demo.play.view.tuijian;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.play.R;

import java.util.List;

    public class TCVodTuijianView extends LinearLayout implements TuijianAdapter.AdapterListen, View.OnClickListener {
        private RecyclerView recyclerView;
        private TuijianAdapter mAdapter;
        private int vodSize = 0;
        private TuijianListen tuijianListen;
        private TuijianHidleListen tuijianHidleListen;
        public interface TuijianHidleListen {
            public void tuijianHidle();
        }
        public void setTuijianHidleListen(TuijianHidleListen tuijianHidleListen) {
            this.tuijianHidleListen = tuijianHidleListen;
        }

        public TCVodTuijianView(Context context) {
            this(context, null);
        }

        public TCVodTuijianView(Context context, AttributeSet attrs) {
            this(context, attrs, -1);
        }

        /**
         * Every constructor ends here, so the layout and the RecyclerView exist before setData can
         * run.
         */
        public TCVodTuijianView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            LayoutInflater inflate = LayoutInflater.from(context);
            View rootView = inflate.inflate(R.layout.view_tuijian,this);
            initView(context,rootView);
        }

        private void initView(Context context, View view) {
            recyclerView = view.findViewById(R.id.tuijian_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            this.findViewById(R.id.tuijian_layout).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            setVisibility(View.GONE);
            if (tuijianHidleListen != null) {
                tuijianHidleListen.tuijianHidle();
            }
        }

        /**
         * data must not be null, since its size is read first. On later calls the adapter empties
         * the previous list object in place, unless the same list is passed again.
         */
        public void setData(List<TuijianBean> data, TuijianListen listen) {
            this.tuijianListen = listen;
            vodSize = data.size();
            if (mAdapter == null) {
                mAdapter = new TuijianAdapter(data,this);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(data);
            }
        }

        /**
         * Returns the size captured at the last setData call, e.g. 5 after a five-item list, or 0
         * before any call. It does not follow later changes to that list.
         */
        public int getCildVodCoutn() {
            return vodSize;
        }

        @Override
        public void itemClick(TuijianBean tuijianBean) {
            if (tuijianListen != null) {
                tuijianListen.tuijianClick(tuijianBean.getVid(), tuijianBean.getName());
            }
            setVisibility(View.GONE);
        }

        public interface TuijianListen{
            void tuijianClick(String vid, String name);
        }
    }
