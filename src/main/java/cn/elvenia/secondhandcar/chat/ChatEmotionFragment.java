/*
 * Shows the emotion page of the chat input by filling a grid with the codes from
 * ChatUtils.getEmotionCodes and sending taps to the shared GlobalOnItemClickManagerUtils listener.
 * That listener reads the tapped code through the adapter's getItem, so EmotionAdapter must return
 * code strings in grid order, with DELETE last.
 */
package cn.elvenia.secondhandcar.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.ustcar.R;

import java.util.List;

/**
 * The emotion page of the chat input: a grid of every emotion plus a delete cell. Taps go to the
 * shared GlobalOnItemClickManagerUtils handler, which edits the attached EditText.
 */
public class ChatEmotionFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_chat_emotion;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        GridView grid = (GridView) mRootView.findViewById(R.id.chat_emotion_grid);
        // getEmotionCodes builds a new list on each call: the 16 emotions in table order, then
        // DELETE, so the grid has 17 cells.
        grid.setAdapter(new EmotionAdapter(ChatUtils.getEmotionCodes()));
        // Taps do nothing until an EditText has been attached to the shared handler.
        grid.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
    }

    private static class EmotionAdapter extends BaseAdapter {
        private final List<String> codes;

        EmotionAdapter(List<String> codes) {
            this.codes = codes;
        }

        @Override
        public int getCount() {
            return codes.size();
        }

        @Override
        public String getItem(int position) {
            return codes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is. The root of item_chat_emotion must be an ImageView,
            // or this cast fails.
            ImageView cell = (ImageView) convertView;
            if (cell == null) {
                cell = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_emotion, parent, false);
            }
            // DELETE has its own art in getEmotionRes, so the last cell shows the delete image
            // rather than an emotion.
            cell.setImageResource(ChatUtils.getEmotionRes(codes.get(position)));
            // The code itself, such as [微笑], serves as the cell's description.
            cell.setContentDescription(codes.get(position));
            return cell;
        }
    }
}
