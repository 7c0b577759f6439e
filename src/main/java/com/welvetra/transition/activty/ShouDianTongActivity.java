/*
 * Flashlight screen. Tapping the switch image turns the torch of camera id "0" on or off through
 * CameraManager, keeps the state in torchOn, and swaps the switch image to match. A right-hand top
 * bar button finishes the screen, and the inherited showBannerAdIfDue may fill one of two banner
 * containers. onDestroy turns the torch off if it was left on.
 */
package com.welvetra.transition.activty;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.welvetra.transition.R;
import com.welvetra.transition.ad.BaseAdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShouDianTongActivity extends BaseAdActivity {
    @BindView(R.id.kaiguan)
    ImageView kaiguan;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private CameraManager cameraManager;
    /**
     * Changes only after setTorchMode returns without an exception, so a failed toggle leaves both
     * this flag and the switch image as they were.
     */
    protected boolean torchOn = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoudiantong;
    }

    @Override
    protected void initData() {
        topbar.setBackgroundResource(R.color.whiteno);
        cameraManager = (CameraManager) getSystemService(android.content.Context.CAMERA_SERVICE);
        topbar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kaiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!torchOn) {
                    try {
                        // Camera id "0" is fixed. A device with no such id or with no flash unit
                        // throws IllegalArgumentException, and a camera that cannot be accessed
                        // throws CameraAccessException; both are only logged.
                        cameraManager.setTorchMode("0", true);
                        torchOn = true;
                        kaiguan.setBackgroundResource(R.mipmap.anniuniu1);
                    } catch (CameraAccessException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        cameraManager.setTorchMode("0", false);
                        kaiguan.setBackgroundResource(R.mipmap.kaiguan);
                        torchOn = false;
                    } catch (CameraAccessException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The first container comes from ButterKnife; the second is found directly by id.
        showBannerAdIfDue(bannerView, findViewById(R.id.bannerView2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the tracked flag, so the torch is switched off only if this screen turned it on and
        // never turned it off again.
        if (torchOn) {
            try {
                cameraManager.setTorchMode("0", false);
            } catch (CameraAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
