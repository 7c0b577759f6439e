/*
 * Custom dislike dialog for an SDK express ad. It flattens the ad's filter words into one list and
 * shows them as text rows in the SDK's dislike list view. On a tap it dismisses itself and reports
 * the chosen word to the FilterWordListener. The SDK builds the dialog from the layout and
 * list-view ids returned by the overridden getters, and onCreate then wires the adapter and the
 * click handler.
 */
package com.welvetra.transition.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.welvetra.transition.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告不感兴趣弹窗
 */
public class AdDislikeDialog extends TTDislikeDialogAbstract {


    /**
     * 过滤词
     */
    final List<FilterWord> filterWords;
    /**
     * 个性化推荐开关词
     */
    final PersonalizationPrompt personalizationPrompt;

    /**
     * The filter words and personalization prompt are read from it once, in the constructor.
     */
    final DislikeInfo dislikeInfo;

    /**
     * Optional; when null, a tap only dismisses the dialog.
     */
    private FilterWordListener listener;

    public AdDislikeDialog(Context context,
                           DislikeInfo dislikeInfo) {
        super(context);

        this.dislikeInfo = dislikeInfo;

        // dislikeInfo must be non-null because it is dereferenced directly; a null word list
        // becomes an empty list.
        filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }


    /**
     * 添加过滤词的第二层内容
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        // Recursive depth-first flatten: a word with second-level options is replaced by its leaf
        // options, in order. Example: [A, B{B1, B2}, C] becomes [A, B1, B2, C], and null gives an
        // empty list.
        List<FilterWord> result = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    result.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    result.add(filterWord);
                }
            }
        }
        return result;
    }


    public void setListener(FilterWordListener listener) {
        this.listener = listener;
    }

    public void setDismissCallback(DislikeCallback callback) {
    }

    /**
     * 重写 getLayoutId 函数
     */
    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Tells the SDK which list view in the layout is its dislike list; onCreate looks up the
        // same id.
        return new int[]{R.id.lv_dislike_custom};
    }

    /**
     * 重写 getLayoutParams 函数
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TTDislikeListView dislikeListView = findViewById(R.id.lv_dislike_custom);

        FilterWordAdapter adapter = new FilterWordAdapter();
        dislikeListView.setAdapter(adapter);
        dislikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes first, whether or not a listener is set.
                AdDislikeDialog.this.dismiss();
                if (AdDislikeDialog.this.listener != null) {
                    FilterWord data = null;
                    try {
                        // A failed lookup or cast is swallowed, so the listener may receive null.
                        data = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable throwable) {
                    }
                    AdDislikeDialog.this.listener.onFilterWordSelected(data);
                }
            }
        });
    }

    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }


    public interface DislikeCallback {
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // filterWords is non-null after construction, so the count is its size, which is zero
            // when the ad has no words.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord data = (FilterWord) getItem(position);
            // Each row is a new centred black TextView with 40-pixel padding that shows the word's
            // name.
            TextView tv = new TextView(getContext());
            tv.setPadding(40, 40, 40, 40);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(data.getName());
            return tv;
        }
    }

}
