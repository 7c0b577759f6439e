/*
 * Cat-language screen with two modes sharing one recorder: a tap on rw selects voice mode, a tap
 * on mm selects text mode, and both call checkAndShowAd. onAdClosed then requests the storage and
 * audio permissions and builds the recorder on first use. Depending on recorder.l(), it either
 * calls o(), or calls p() and after three seconds shows a result. In voice mode the result is a
 * random voice name stored in voiceFileName, and the play button appears; in text mode a random
 * label goes into tvMy. The play button toggles MediaPlayer playback of that name from the assets
 * voice folder.
 */
package com.welvetra.transition.fragment;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvetra.transition.R;
import com.welvetra.transition.ad.AdFragment;
import com.welvetra.transition.database.DataUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import g.d.a.a;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class Tab2Frament extends AdFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bgry)
    ImageView bgry;
    @BindView(R.id.tvry)
    TextView tvry;
    @BindView(R.id.ryy)
    ImageView ryy;
    @BindView(R.id.rw)
    ImageView rw;
    @BindView(R.id.rwsrbg)
    ImageView rwsrbg;
    @BindView(R.id.tvly)
    TextView tvly;

    @BindView(R.id.bgmy)
    ImageView bgmy;
    @BindView(R.id.tv_my)
    TextView tvMy;               //猫语翻译结果显示



    @BindView(R.id.tvmy)
    TextView tvmy;
    @BindView(R.id.mm)
    ImageView mm;
    @BindView(R.id.mmsrbg)
    ImageView mmsrbg;
    @BindView(R.id.myy)
    ImageView myy;
    @BindView(R.id.tvmly)
    TextView tvmly;

    @BindView(R.id.qibmy)
    QMUIAlphaImageButton qibmy;          //猫呜播放


    /**
     * Built by initRecorder and then kept; stays null until permissions are first fully granted.
     */
    private a recorder;                 //录音器
    /**
     * True while the play button shows the pause icon. Each play tap flips it; completion, a
     * failed load and a permission grant clear it.
     */
    private boolean isPlaying;
    /**
     * Written only by the recorder listener callbacks. The rw and mm taps read it to keep the mode
     * fixed while recording.
     */
    private boolean isRecording = false;
    private MediaPlayer player;
    /**
     * Set by the three-second result step in voice mode and read when the play button is tapped.
     */
    private String voiceFileName = "";      //猫呜文件名字

    /*汉语文字表*/
    private static String[] randomLabels = new String[]{"小样", "别歪头了", "来吧", "有同伴", "玩一玩", "生气", "打呼噜", "饿了",
            "可爱", "奔溃", "出去玩", "你懂的", "咆哮", "抢食物", "吓唬老鼠", "醉了", "装可爱", "找队友", "找东西",
            "长鸣", "慵懒", "异想天开", "小心翼翼", "小小世界", "小怒一下", "小可怜", "无精打采", "顽皮", "绅士",
            "上厕所", "伤心", "求搭讪", "抗议", "咕噜咕噜", "换主人", "不要靠近", "本性", "保卫地盘", "好奇",
            "撒娇"};

    private boolean isVoiceMode = false; //是否语言模式，否则就是文字模式

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("猫语翻译");
        topbar.setBackgroundResource(R.color.whiteno);

    }

    /** 初始化录音器 */
    private void initRecorder() {
        // The recorder and its listener are built once; later calls reuse them.
        if (recorder == null) {
            a.c build = new a.c(getActivity());
            build.h(1);
            build.g(2);
            build.j(4);
            build.i(500);
            recorder = build.f();
            // start changes only the current mode's label (tvly in voice mode, tvmly otherwise)
            // and sets isRecording. stop clears isRecording and resets both labels whatever the
            // mode.
            recorder.n(new a.d_2() {
                @Override
                public void start() {   //开始录音
                    (isVoiceMode ? tvly : tvmly).setText("点击停止");
                    isRecording = true;
                }

                @Override
                public void stop() {    //结束录音
                    isRecording = false;
                    tvly.setText("点击录音");
                    tvmly.setText("点击录音");
                }

                @Override
                public void c(int times) {
                }

                @Override
                public void a(int volume) {
                }

                @Override
                public void b(String filePath) {
                }
            });
        }
    }

    @OnClick({R.id.qibmy, R.id.rw, R.id.mm})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.qibmy:
                // Toggles first, then acts on the new value. From false it becomes true, shows the
                // pause icon and calls playVoice. From true it stops the player if one exists.
                isPlaying = !isPlaying;
                if (isPlaying) {
                    // 开始播放
                    qibmy.setImageResource(R.mipmap.record_voice_pause);
                    playVoice(voiceFileName);
                } else {
                    // 结束播放
                    qibmy.setImageResource(R.mipmap.record_voice_play);
                    if (player != null) {
                        // A stopped player can be reused because playVoice always calls reset
                        // before setting a new source.
                        player.stop();
                    }
                }
                break;
            case R.id.rw:       //录人声，结果播放猫语
                // While recording, the mode stays unchanged so the result matches the recording in
                // progress. checkAndShowAd is called either way.
                if (!isRecording) {
                    isVoiceMode = true;
                }
                checkAndShowAd();
                break;
            case R.id.mm:         //录猫叫，结果显示文字
                if (!isRecording) {
                    isVoiceMode = false;
                }
                checkAndShowAd();
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Both objects exist only after first use, hence the null checks. Releasing the player
        // frees its media resources with the fragment.
        if (recorder != null) {
            recorder.m();
        }
        if (player != null) {
            player.release();
        }
    }

    /** 播放音频 */
    private void playVoice(String fileName) {
        if (player == null) {
            player = new MediaPlayer();
        }
        // A clip already playing is stopped before the player is reset.
        if (player.isPlaying()) {   //如果正在播放则停止播放
            player.stop();
        }
        try {
            // 重置多媒体
            player.reset();
            // 读取assets里面的音频文件
            AssetFileDescriptor fd = getActivity().getAssets().openFd("voice/" + fileName + ".mp3");
            // 把音频文件装载到多媒体对象中
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            //准备播放->异步
            player.prepareAsync();
            // Playback starts in this callback once asynchronous preparation finishes, not in
            // playVoice itself.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start(); //开始播放
                }
            });
            /*播放完成的监听*/
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    //播放完后回到最初按钮
                    qibmy.setImageResource(R.mipmap.record_voice_play);
                    isPlaying = false;
                }
            });
            player.setScreenOnWhilePlaying(true);
            //缓冲进度监听
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                }
            });
        } catch (IOException e) {
            // A missing asset lands here. The button returns to the play icon and isPlaying is
            // cleared, so the next tap tries again.
            e.printStackTrace();
            qibmy.setImageResource(R.mipmap.record_voice_play);
            isPlaying = false;
        }
    }

    @Override
    protected void onAdClosed() {
        // Posting defers the permission request until the current callback has returned.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // Both permissions are requested together. onGranted also receives partial grants,
                // which is why all is checked.
                XXPermissions.with(getActivity())
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .permission("android.permission.RECORD_AUDIO")
                        .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            isPlaying = false;
                            initRecorder();
                            // If l() returns true, p() runs and the result follows after 3000 ms
                            // behind a loading dialog. Otherwise o() runs and nothing more happens
                            // until the next tap.
                            if (recorder.l()) {
                                recorder.p();   //结束录制
                                showLoading("请稍后...");
                                topbar.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isVoiceMode) {
                                            qibmy.setVisibility(View.VISIBLE);
                                            // 随机从猫语语句中抽出
                                            Random r = new Random();
                                            // nextInt(15) yields 0 to 14, so the voice name list
                                            // must hold at least 15 entries, and only the first 15
                                            // can be picked.
                                            voiceFileName = DataUtil.getVoiceNames().get(r.nextInt(15));
                                        } else {
                                            // 随机一个词语
                                            Random r = new Random();
                                            // The bound is the array length, 40, so any label can
                                            // come out; for example, index 7 gives 饿了.
                                            int ranIndex = r.nextInt(randomLabels.length);
                                            tvMy.setText(randomLabels[ranIndex]);
                                        }
                                        // The dialog opened by showLoading is dismissed only on
                                        // this delayed path.
                                        dismissDialog();
                                    }
                                }, 3000);
                            } else {
                                recorder.o(); // 开始录制
                            }
                        } else {
                            // Reached when only some of the requested permissions were granted.
                            Toast.makeText(getActivity(), "请授予权限！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toast.makeText(getActivity(), "请授予权限！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

}
