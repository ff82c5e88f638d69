package cn.elvenia.secondhandcar.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import cn.elvenia.ustcar.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emotions travel in chat text as codes such as [微笑]. This class knows the codes, their art and
 * turns a message into text with the art in place of each known code.
 */
public class ChatUtils {

    /**
     * Code of the delete cell that closes the emotion grid; it is never put into a message.
     */
    public static final String DELETE = "[删除]";

    private static final Pattern EMOTION_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * Grid order is the insertion order.
     */
    private static final Map<String, Integer> EMOTIONS = new LinkedHashMap<>();

    static {
        EMOTIONS.put("[微笑]", R.drawable.chat_emotion_01);
        EMOTIONS.put("[大笑]", R.drawable.chat_emotion_02);
        EMOTIONS.put("[害羞]", R.drawable.chat_emotion_03);
        EMOTIONS.put("[得意]", R.drawable.chat_emotion_04);
        EMOTIONS.put("[流泪]", R.drawable.chat_emotion_05);
        EMOTIONS.put("[发怒]", R.drawable.chat_emotion_06);
        EMOTIONS.put("[惊讶]", R.drawable.chat_emotion_07);
        EMOTIONS.put("[难过]", R.drawable.chat_emotion_08);
        EMOTIONS.put("[调皮]", R.drawable.chat_emotion_09);
        EMOTIONS.put("[再见]", R.drawable.chat_emotion_10);
        EMOTIONS.put("[鼓掌]", R.drawable.chat_emotion_11);
        EMOTIONS.put("[强]", R.drawable.chat_emotion_12);
        EMOTIONS.put("[握手]", R.drawable.chat_emotion_13);
        EMOTIONS.put("[玫瑰]", R.drawable.chat_emotion_14);
        EMOTIONS.put("[爱心]", R.drawable.chat_emotion_15);
        EMOTIONS.put("[咖啡]", R.drawable.chat_emotion_16);
    }

    /**
     * The codes of the emotion grid, followed by DELETE.
     */
    public static List<String> getEmotionCodes() {
        List<String> codes = new ArrayList<>(EMOTIONS.keySet());
        codes.add(DELETE);
        return codes;
    }

    /**
     * Art of a code, DELETE included; 0 when the code is not an emotion.
     */
    public static int getEmotionRes(String code) {
        if (DELETE.equals(code)) {
            return R.drawable.chat_emotion_delete;
        }
        Integer res = EMOTIONS.get(code);
        return res == null ? 0 : res;
    }

    public static boolean isEmotion(String code) {
        return EMOTIONS.containsKey(code);
    }

    /**
     * Each known code in text becomes an image a little taller than the TextView's text; unknown
     * bracketed text stays as written. A null text gives an empty result.
     */
    public static SpannableString getEmotionContent(Context context, TextView tv, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int size = (int) (tv.getTextSize() * 13 / 10);
        Matcher matcher = EMOTION_PATTERN.matcher(spannable);
        while (matcher.find()) {
            Integer res = EMOTIONS.get(matcher.group());
            if (res == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, res);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
