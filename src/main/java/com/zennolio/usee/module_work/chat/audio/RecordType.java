package com.zennolio.usee.module_work.chat.audio;

/**
 * Audio format of a recording and the file suffix it is saved under.
 */
public enum RecordType {
    AAC(".aac");

    private final String fileSuffix;

    RecordType(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }
}
