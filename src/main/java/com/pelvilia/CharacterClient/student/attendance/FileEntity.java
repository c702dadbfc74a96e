/*
 * Holds the file flow number and access path of one leave attachment, read through getters only.
 */
package com.pelvilia.CharacterClient.student.attendance;

/**
 * 请假附件：文件流水号与访问路径。也是上传附件（/student/addLeaveImage）的返回。
 */
public class FileEntity {
    private String fileFlow;
    private String filePath;

    public String getFileFlow() {
        return fileFlow;
    }

    public String getFilePath() {
        return filePath;
    }
}
