package com.zennolio.usee.module_work.cn;

/**
 * A list entry with the pinyin of its name, for sorting and grouping by initial. firstChar is the
 * upper-case initial ('A'..'Z'), or the name's own first character when it has no Latin spelling;
 * callers may regroup an entry by overwriting it (for example with '#').
 * Entries sort by initial, '#' after every letter, then by the full pinyin.
 */
public class CNPinyin<T> implements Comparable<CNPinyin<T>> {
    public final T data;
    public char firstChar;
    /**
     * The whole name in Latin letters, lower case (the name itself when it has none).
     */
    final String pinyin;

    CNPinyin(T data, String pinyin) {
        this.data = data;
        this.pinyin = pinyin;
        this.firstChar = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
    }

    public char getFirstChar() {
        return firstChar;
    }

    @Override
    public int compareTo(CNPinyin<T> other) {
        if (firstChar != other.firstChar) {
            if (firstChar == '#') {
                return 1;
            }
            if (other.firstChar == '#') {
                return -1;
            }
            return Character.compare(firstChar, other.firstChar);
        }
        return pinyin.compareTo(other.pinyin);
    }
}
