/*
 * Settings screen with a switch for personalised recommendations and entries for feedback and two
 * privacy pages. The switch icon follows AdSdkHelper.isPersonalAdsOpen() when the view is built.
 * Each tap flips the stored flag, updates the icon to match and shows a toast with the new state.
 * The switch is visible only when the channel string resource equals one particular channel name;
 * otherwise it is GONE.
 */
package com.welvetra.transition.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvetra.transition.R;
import com.welvetra.transition.activty.FeedbackActivity;
import com.welvetra.transition.activty.PrivacyActivity;
import com.welvetra.transition.ad.AdSdkHelper;
import com.welvetra.transition.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的");

        // Chooses the open or closed icon from the stored flag, so the switch shows the saved
        // state each time the view is rebuilt.
        if (AdSdkHelper.isPersonalAdsOpen()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        // GONE rather than INVISIBLE also removes the switch from the layout, so it takes no
        // space.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }

    }


    /**
     * 点击按钮
     */
    @OnClick({R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {

        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Reads the current flag, then sets the icon and writes the opposite value, so
                // each tap toggles. Example: open gives the closed icon, the flag set to false and
                // the toast saying recommendations are off.
                if (AdSdkHelper.isPersonalAdsOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkHelper.setPersonalAdsOpen(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkHelper.setPersonalAdsOpen(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                // The policy and layoutPrivacy entries call the same launcher and differ only in
                // the int passed: 1 here, 0 below.
                PrivacyActivity.startPrivacyActivity(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.startPrivacyActivity(getContext(), 0);
                break;
            default:
                break;
        }

    }
}
