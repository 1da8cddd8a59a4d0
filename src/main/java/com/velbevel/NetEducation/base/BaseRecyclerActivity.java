package com.velbevel.NetEducation.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velbevel.NetEducation.Constant;

/**
 * Base of the paged list screens with the shared title bar. The layout holds a SmartRefreshLayout
 * (id refreshLayout) around a RecyclerView (id recyclerView), bound by
 * BaseRecyclerActivity_ViewBinding. Pulling down reloads page 1 (refreshState STATE_REFRESH);
 * reaching the last row asks for page currentPage (STATE_LOAD_MORE). Either way initData sends
 * the request and the subclass advances currentPage after a non-empty page.
 */
public abstract class BaseRecyclerActivity extends BaseActivty implements BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter mAdapter;
    protected int currentPage = 1;
    protected int refreshState = Constant.RefreshState.STATE_REFRESH;

    @NonNull
    public abstract BaseQuickAdapter getMineAdapter();

    @Override
    protected boolean loadOnCreate() {
        return false;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initView() {
        mAdapter = getMineAdapter();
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
