package com.miriria.module_login_register.tools;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Jump markers in a rich text. A marker is written {@code [jump type=N text=WORDS]}: N is the
 * jump's type (see JumpEnum), WORDS are shown in the marker's place as a link. So
 * "完善[jump type=1 text=个人资料]可以获得更多关注" reads "完善个人资料可以获得更多关注", with "个人资料" linking to
 * one's profile.
 * <p>
 * getJumpWords gives the words of each marker, getShownText the text as it reads. The maps are
 * keyed by jump type and hold the first marker of each type.
 */
public class ContentParse {

    private static final Pattern JUMP = Pattern.compile("\\[jump type=(\\d{1,9}) text=([^\\]]*)]");

    public enum JumpEnum {
        /** One's own profile. */
        INFO(1);

        private final int type;

        JumpEnum(int type) {
            this.type = type;
        }

        /** The jump of this type; null for a type this version does not know. */
        public static JumpEnum getType(int type) {
            for (JumpEnum jump : values()) {
                if (jump.type == type) return jump;
            }
            return null;
        }
    }

    public static boolean hasMatchJump(String content) {
        return JUMP.matcher(content).find();
    }

    /** Each type's whole marker, as it stands in the text. */
    public static Map<Integer, String> getWholeJump(String content) {
        return collect(content, 0);
    }

    /** Each type's words. */
    public static Map<Integer, String> getJumpWords(String content) {
        return collect(content, 2);
    }

    /** The text with each marker replaced by its words. */
    public static String getShownText(String content) {
        return JUMP.matcher(content).replaceAll("$2");
    }

    private static Map<Integer, String> collect(String content, int group) {
        Map<Integer, String> map = new LinkedHashMap<>();
        Matcher matcher = JUMP.matcher(content);
        while (matcher.find()) {
            map.putIfAbsent(Integer.parseInt(matcher.group(1)), matcher.group(group));
        }
        return map;
    }
}
