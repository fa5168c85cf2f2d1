/*
 * Presents one search result row: a feature name plus a bottom bar of action buttons whose click
 * handlers the caller supplies through the setter methods. A click on the name goes to the
 * listener given to setOnFeatureNameClickListener, and that same call shows or hides the bottom
 * bar. disappearChoosePoint and disappearButton hide single buttons; nothing in this class shows
 * them again.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 自定义ListView的ItemView查找结果View.
 */
@EViewGroup(R.layout.listview_item_find_results)
public class FindFeatureResultsView extends LinearLayout
{

    /**
     * Action buttons; each button gets its handler from one setter and has none until that setter
     * is called.
     */
    @ViewById
    Button btnFindFeatureEdit, btnFindFeatureDelete, btnFindFeaturePosition, btnFindFeatureNavigation, btnChoosePoint;
    @ViewById
    LinearLayout linearLayoutFeatureFind;
    @ViewById
    TextView txtFindFeatureName;

    /**
     * 初始化.
     *
     * @param context Activity
     */
    public FindFeatureResultsView(Context context)
    {
        super(context);
    }

    public FindFeatureResultsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 绑定Item.
     *
     * @param listItem Object
     */
    public void bind(Object listItem)
    {
        if (listItem != null)
        {
            // A null item leaves any earlier name text unchanged.
            txtFindFeatureName.setText(listItem.toString());
        }
    }

    /**
     * 隐藏“定其为起点”按钮.
     */
    public void disappearChoosePoint()
    {
        btnChoosePoint.setVisibility(GONE);
    }

    public void disappearButton()
    {
        // Hides the position and navigation buttons together.
        btnFindFeaturePosition.setVisibility(GONE);
        btnFindFeatureNavigation.setVisibility(GONE);
    }

    /**
     * 设置ListView的ItemView的特征名称点击事件
     *
     * @param listener     listener
     * @param isVisibility 底部布局是否可见
     */
    public void setOnFeatureNameClickListener(View.OnClickListener listener, boolean isVisibility)
    {
        // The bar's visibility is applied every time a listener is set, so a later call with false
        // hides a bar that an earlier call showed.
        txtFindFeatureName.setOnClickListener(listener);
        setLayoutVisibility(isVisibility);
    }

    /**
     * ListView的ItemView的特征名称点击事件显示或隐藏底部布局
     *
     * @param isVisibility 底部布局是否可见
     */
    private void setLayoutVisibility(boolean isVisibility)
    {
        linearLayoutFeatureFind.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 编辑特征.
     *
     * @param listener listener
     */
    public void setOnFeatureEditClickListener(View.OnClickListener listener)
    {
        btnFindFeatureEdit.setOnClickListener(listener);
    }

    /**
     * 删除操作.
     *
     * @param listener listener
     */
    public void setOnFeatureDeleteClickListener(View.OnClickListener listener)
    {
        btnFindFeatureDelete.setOnClickListener(listener);
    }

    /**
     * 绑定坐标点击事件.
     *
     * @param onClickListener OnClickListener
     */
    public void setOnFeaturePositionClickListener(OnClickListener onClickListener)
    {
        btnFindFeaturePosition.setOnClickListener(onClickListener);
    }

    /**
     * 绑定导航点击事件.
     *
     * @param onClickListener OnClickListener
     */
    public void setOnFeatureNavigationClickListener(OnClickListener onClickListener)
    {
        btnFindFeatureNavigation.setOnClickListener(onClickListener);
    }

    /**
     * 绑定“定其为起点”点击事件.
     * @param onClickListener OnClickListener
     */
    public void setOnChoosePointClickListener(OnClickListener onClickListener)
    {
        btnChoosePoint.setOnClickListener(onClickListener);
    }
}
