/*
 * Declares three private string fields but no accessors, so nothing outside the class can read or
 * set them.
 */
package com.brivavex.batchuviet.data;

public class QuestionPacket {

    private String packetName;
    private String packetPath;
    private String numsQuestion;

    public QuestionPacket() {
    }
}
