package com.velbevel.NetEducation.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.Constant;

/**
 * Base of the paged list fragments. The layout holds a SmartRefreshLayout (id refreshLayout) around
 * a RecyclerView (id recyclerView). Paging works as in BaseRecyclerActivity: initData sends the
 * request for currentPage, in refreshState.
 */
public abstract class BaseRecyclerFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter mAdapter;
    protected int currentPage = 1;
    protected int refreshState = Constant.RefreshState.STATE_REFRESH;

    @NonNull
    public abstract BaseQuickAdapter getBaseAdapter();

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initView() {
        // A pager runs initView again when it shows a dropped page: the new adapter starts over.
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        recyclerView = rootView.findViewById(R.id.recyclerView);
        mAdapter = getBaseAdapter();
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshState = Constant.RefreshState.STATE_LOAD_MORE;
                initData();
            }
        }, recyclerView);
        initRefresh();
    }

    protected void initRefresh() {
        SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshState = Constant.RefreshState.STATE_REFRESH;
                currentPage = 1;
                initData();
                refreshlayout.finishRefresh();
            }
        });
    }
}
