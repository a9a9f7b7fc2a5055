/*
 * Factory that creates a StringJoiner using the given delimiter, prefix and suffix.
 */
package strings;

import java.util.StringJoiner;

public abstract class StringJoiners {
    public static StringJoiner newJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return new StringJoiner(delimiter, prefix, suffix);
    }
}
