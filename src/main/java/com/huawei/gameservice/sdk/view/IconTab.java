/*
 * A tab view made of an icon, a text label and a red-dot badge, inflated from the buoy_icon_tab
 * layout. setIcon shows a bundled default drawable for icon types known to BuoyConfig.iconMap,
 * passes the type and file name to WebImageView, and stores the click listener. A click marks the
 * tab selected and forwards the clicked view to that listener. updateRedPoint shows or hides the
 * badge from UserInfoManager's answer for an icon type.
 */
package com.huawei.gameservice.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.gameservice.sdk.manager.UserInfoManager;
import com.huawei.gameservice.sdk.util.BuoyConfig;
import com.huawei.gameservice.sdk.util.DisplayUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.view.floatwindow.TabClickListener;
import com.huawei.gameservice.sdk.view.floatwindow.WebImageView;

/**
 * IconTab.
 */
public class IconTab extends LinearLayout implements OnClickListener {
    private WebImageView iconView;

    private TextView textView;

    private ImageView redPoint;

    private Drawable defaultIcon = null;

    private Context context;

    private TabClickListener listener;

    private String tabName;

    /**
     * getTabName.
     *
     * @return tabName
     */
    public final String getTabName() {
        return tabName;
    }

    /**
     * setTabName.
     *
     * @param tabName tabName
     */
    public final void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * IconTab.
     *
     * @param context context
     */
    public IconTab(Context context) {
        // Views are looked up through ResourceUtil resource ids; a missing id makes the lookup
        // return null.
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = ResourceUtil.getLayoutId(context, "buoy_icon_tab");
        // Inflating with this as root attaches the layout's children to the tab, so contentView is
        // the tab itself.
        View contentView = inflater.inflate(layoutId, this);

        int textViewId = ResourceUtil.getId(context, "tab_textview");
        textView = (TextView) contentView.findViewById(textViewId);

        int iconViewId = ResourceUtil.getId(context, "tab_icon");
        iconView = (WebImageView) contentView.findViewById(iconViewId);

        int redPointId = ResourceUtil.getId(context, "tab_redpoint");
        redPoint = (ImageView) contentView.findViewById(redPointId);

        // The badge starts hidden until setRedPointVisible or updateRedPoint shows it.
        setRedPointVisible(false);

        this.setOnClickListener(this);
    }

    /**
     * setTabText.
     *
     * @param text text
     */
    public final void setTabText(String text) {
        textView.setText(text);
        // The single-argument setTextSize works in scaled pixels, so labels are 12 sp whatever
        // size the layout gives them.
        textView.setTextSize(12.0F);
    }

    /**
     * 为tab设定默认的padding内边距.
     */
    public final void setDefaultPadding() {
        // Padding is horizontal only: 2 dp on the left and on the right, converted to pixels by
        // DisplayUtil.dip2px. Top and bottom are zero.
        setPadding(DisplayUtil.dip2px(context, 2.0F),
                0,
                DisplayUtil.dip2px(context, 2.0F),
                0);
    }

    /**
     * setIcon.
     *
     * @param iconType iconType
     * @param fileName fileName
     * @param listener listener
     */
    public final void setIcon(String iconType, String fileName, TabClickListener listener) {
        // Types missing from the map get no default background. The listener is still stored and
        // the image request still goes to WebImageView below.
        if (BuoyConfig.iconMap.get(iconType) != null) {
            int defaultIconId =
                    ResourceUtil.getDrawableId(context, BuoyConfig.iconMap.get(iconType));
            this.listener = listener;
            this.defaultIcon = context.getResources().getDrawable(defaultIconId);
            iconView.setBackgroundDrawable(defaultIcon);
        }
        this.listener = listener;
        iconView.setImage(iconType, fileName);
    }

    /**
     * 小红点是否可见 如果可见，出现提示小红点，如果不可见，去掉小红点.
     *
     * @param isVisible isVisible
     */
    public final void setRedPointVisible(boolean isVisible) {
        if (isVisible) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 更新红点状态 如果按钮类型正在的红点请求结果中，显示小红点，如果不再更新请求结果中则隐藏不现实.
     *
     * @param iconType iconType
     */
    public final void updateRedPoint(String iconType) {
        UserInfoManager manager = UserInfoManager.getInstance();
        // The badge follows the manager's current answer on each call, so it is cleared once the
        // type is no longer reported.
        if (manager.hasRedPoint(iconType)) {
            setRedPointVisible(true);
            return;
        }
        setRedPointVisible(false);
    }

    @Override
    public void onClick(View view) {
        // Nothing in this class clears the selected state again once a click sets it.
        this.setSelected(true);
        // With no listener set, a click only changes the selected state.
        if (listener != null) {
            listener.onTabClick(view);
        }
    }
}
