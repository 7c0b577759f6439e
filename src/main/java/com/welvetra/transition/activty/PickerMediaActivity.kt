/*
 * Lets the user pick images, videos or audio from local storage and returns the picks as the
 * activity result. initData reads a PickerMediaParameter and any already-selected items from the
 * launching intent, builds a four-column grid around MediaPickerAdapter, then requests storage
 * access. Only once access is granted does loadMedia pick a MediaUtil loader by type, whose
 * callback fills the adapter and switches between grid and empty view. The adapter's selection is
 * the shared state that confirmSelection checks against the minimum before sending it back.
 */
package com.welvetra.transition.activty

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.welvetra.transition.R
import com.welvetra.transition.ad.BaseAdActivity
import com.welvetra.transition.b.MediaPickerAdapter
import com.welvetra.transition.entity.MediaModel
import com.welvetra.transition.entity.PickerMediaParameter
import com.welvetra.transition.database.MediaUtil
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PickerMediaActivity : BaseAdActivity() {
    /**
     * Media noun chosen in initData and reused in the top bar title, warnings and empty texts;
     * being lateinit, reading it before initData runs throws.
     */
    private lateinit var title: String
    private lateinit var pickerMediaParameter: PickerMediaParameter
    private lateinit var adapter: MediaPickerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_picker_media
    }

    override fun initData() {
        findViewById<QMUITopBarLayout>(R.id.top_bar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.top_bar).addRightTextButton("确定", R.id.qmui_dialog_edit_right_icon).setOnClickListener { confirmSelection() }
        // A missing extra falls back to a default parameter, so later reads of type, max and min
        // need no null checks.
        pickerMediaParameter = intent.getParcelableExtra<PickerMediaParameter>(PickerMediaParameter.PICKER_MEDIA) ?: PickerMediaParameter()
        // Media type: 1 = images, 2 = videos, anything else = audio
        title = when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> "图片"
            PickerMediaParameter.TYPE_VIDEO -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(R.id.top_bar).setTitle("选择$title")
        val selectedMedia = intent.getParcelableArrayListExtra<MediaModel>(PickerMediaParameter.PICKER_MEDIA_DATA)
        // The adapter always starts with an empty list that setList fills after loading; prior
        // selections are passed only when the extra is present and non-empty.
        adapter = if (selectedMedia.isNullOrEmpty()) MediaPickerAdapter(arrayListOf(), pickerMediaParameter.max) else MediaPickerAdapter(arrayListOf(), pickerMediaParameter.max, selectedMedia)
        adapter.setOnSelectLimitListener(object : MediaPickerAdapter.OnSelectLimitListener {
            override fun onLimitReached() {
                // The counting word differs for pictures versus videos and audio, so the warning
                // reads as the max, the word, then the noun.
                val tip = if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"
                showWarnTip(findViewById(R.id.top_bar), "最多${pickerMediaParameter.max}$tip$title")
            }
        })
        findViewById<RecyclerView>(R.id.recycler_picker_media).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_picker_media).adapter = adapter
        (findViewById<RecyclerView>(R.id.recycler_picker_media).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        XXPermissions.with(this).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                // onGranted can report a partial grant, so loading happens only when allGranted is
                // true.
                if (allGranted) {
                    loadMedia()
                } else {
                    showPermissionRequest()
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                showPermissionRequest()
            }
        })
    }

    /**
     * On return from the permission screen, access is checked again; if granted a loading state is
     * shown and media loads, otherwise the permission prompt stays.
     */
    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            findViewById<QMUIEmptyView>(R.id.empty_view).show(true, "正在加载...", null, null, null)
            loadMedia()
        }
    }

    private fun showContentOrEmpty() {
        // The grid is made visible only here; in the empty branch its visibility is left as it
        // was.
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_view).hide()
            findViewById<RecyclerView>(R.id.recycler_picker_media).visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_view).show(false, "暂无$title", null, null, null)
        }
    }

    private fun loadAudio() {
        MediaUtil.loadAudios(this, object : MediaUtil.OnMediaLoadListener {
            override fun onMediaLoaded(mediaList: ArrayList<MediaModel>) {
                adapter.setList(mediaList)
                showContentOrEmpty()
            }
        })
    }

    private fun loadMedia() {
        when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> loadImages()
            PickerMediaParameter.TYPE_VIDEO -> loadVideos()
            else -> loadAudio()
        }
    }

    private fun loadImages() {
        MediaUtil.loadImages(this, object : MediaUtil.OnMediaLoadListener {
            override fun onMediaLoaded(mediaList: ArrayList<MediaModel>) {
                adapter.setList(mediaList)
                showContentOrEmpty()
            }
        })
    }

    private fun loadVideos() {
        MediaUtil.loadVideos(this, object : MediaUtil.OnMediaLoadListener {
            override fun onMediaLoaded(mediaList: ArrayList<MediaModel>) {
                adapter.setList(mediaList)
                showContentOrEmpty()
            }
        })
    }

    private fun confirmSelection() {
        // The empty check comes first, so even a min of 0 needs one pick; with min 3 and two
        // picked, the second branch shows the minimum warning.
        if (adapter.selectedItems.isEmpty()) {
            showWarnTip(findViewById(R.id.top_bar), "请选择$title")
        } else if (adapter.selectedItems.size < pickerMediaParameter.min) {
            val tip = if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"
            showWarnTip(findViewById(R.id.top_bar), "最少${pickerMediaParameter.min}$tip$title")
        } else {
            val intent = Intent().apply {
                // The selection goes back under the same PICKER_MEDIA key that initData reads the
                // parameter from.
                putExtra(PickerMediaParameter.PICKER_MEDIA, adapter.selectedItems)
            }
            setResult(PickerMediaParameter.RESULT_OK, intent)
            finish()
        }
    }

    private fun showPermissionRequest() {
        // The button opens the system permission page for the storage permission; coming back is
        // handled in turnSystemPermissionBack.
        findViewById<QMUIEmptyView>(R.id.empty_view).show(false, "未授予访问存储权限，无法访问本地${title}！", "", "去授权", object : View.OnClickListener {
            override fun onClick(view: View) {
                XXPermissions.startPermissionActivity(this@PickerMediaActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }
        })
    }
}
