package com.pinde.jsxy.base.log.xlog;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names xlog files by day, e.g. "2020-01-31.log", so each day's logs go to a file of their own.
 */
public class CustomDateFileNameGenerator implements FileNameGenerator {

    @Override
    public boolean isFileNameChangeable() {
        return true;
    }

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        // A new format per call: FilePrinter may call this from its own worker thread.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp)) + ".log";
    }
}
