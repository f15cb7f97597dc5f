/*
 * Holds one player's progress: level, points, the current and remaining questions, the packet
 * lists, and which source the questions come from. It copies this state to and from the shared
 * preferences file named share_reference_file. getStateFromPreferences builds a fresh object,
 * using a default for every missing key. saveStateToPreferences writes every field back under the
 * same keys, so the two methods must be changed together. DataManager.init reads this state to
 * decide where to load questions from.
 */
package com.brivavex.batchuviet.data;

import android.content.Context;

import com.brivavex.batchuviet.utils.Utils;

public class GameState {
    private int      level;
    private int      points;
    private int      packetCounts;
    private String   currentQuestion;
    private String   availableQuestions;
    private String   packets;
    private String   completedPackets;
    private String   currPacket;
    /**
     * True means questions come from the bundled assets. False means they come from the downloaded
     * packet named in currPacket.
     */
    private boolean  isAsset;
    private boolean  isLastQuest;

    public GameState() {
    }

    /**
     * Assigns each argument to its field as given, with no checks. The argument order differs from
     * the field order: isAsset comes before packetCounts.
     */
    public GameState(int level, int points, String currentQuestion,
            String availableQuestions, String packets, boolean isAsset,
            int packetCounts, boolean isLastQuest, String completedPackets,
            String currPacket) {
        this.level = level;
        this.points = points;
        this.currentQuestion = currentQuestion;
        this.availableQuestions = availableQuestions;
        this.packets = packets;
        this.isAsset = isAsset;
        this.packetCounts = packetCounts;
        this.isLastQuest = isLastQuest;
        this.completedPackets = completedPackets;
        this.currPacket = currPacket;
    }

    /**
     * Writes only level and points and leaves every other saved field as it was.
     */
    public static void saveStatePointAndLevel(Context context, GameState state) {
        Utils.setSharedPreferences(context, "share_reference_file",
                "level", state.level);
        Utils.setSharedPreferences(context, "share_reference_file",
                "points", state.points);
    }

    /**
     * Writes all ten fields. Each key must match the one read in getStateFromPreferences,
     * otherwise a saved value is never read back.
     */
    public static void saveStateToPreferences(Context context, GameState state) {
        Utils.setSharedPreferences(context, "share_reference_file",
                "level", state.level);
        Utils.setSharedPreferences(context, "share_reference_file",
                "points", state.points);
        Utils.setSharedPreferences(context, "share_reference_file",
                "current_question", state.currentQuestion);
        Utils.setSharedPreferences(context, "share_reference_file",
                "available_questions", state.availableQuestions);
        Utils.setSharedPreferences(context, "share_reference_file",
                "packets", state.packets);
        Utils.setSharedPreferences(context, "share_reference_file",
                "isAsset", state.isAsset);
        Utils.setSharedPreferences(context,
                "share_reference_file", "packet_counts",
                state.packetCounts);
        Utils.setSharedPreferences(context, "share_reference_file",
                "isLastQuest", state.isLastQuest);
        Utils.setSharedPreferences(context,
                "share_reference_file", "completed_packets",
                state.completedPackets);
        Utils.setSharedPreferences(context,
                "share_reference_file", "curr_packet",
                state.currPacket);
    }

    /**
     * Fields never saved come back as defaults: level and points are 0, strings are empty, isAsset
     * is true and isLastQuest is false. Each cast matches the type of the default passed with it.
     * The value stored under a key must therefore keep that same type.
     */
    public static GameState getStateFromPreferences(Context context) {
        GameState state = new GameState();
        state.setLevel((Integer) Utils.getSharedPreferences(context,
                "share_reference_file",
                "level", 0));
        state.setPoints((Integer) Utils.getSharedPreferences(context,
                "share_reference_file",
                "points", 0));
        state.setCurrentQuestion((String) Utils.getSharedPreferences(context,
                "share_reference_file",
                "current_question", ""));
        state.setAvailableQuestions((String) Utils.getSharedPreferences(context,
                "share_reference_file",
                "available_questions", ""));
        state.setPackets((String) Utils.getSharedPreferences(context,
                "share_reference_file",
                "packets", ""));
        // Defaulting to true makes a fresh install load the bundled questions.
        state.setAsset((Boolean) Utils.getSharedPreferences(context,
                "share_reference_file",
                "isAsset", true));
        state.setPacketCounts((Integer) Utils.getSharedPreferences(context,
                "share_reference_file",
                "packet_counts", 0));
        state.setLastQuest((Boolean) Utils.getSharedPreferences(context,
                "share_reference_file",
                "isLastQuest", false));
        state.setCompletedPackets((String) Utils.getSharedPreferences(context,
                "share_reference_file",
                "completed_packets", ""));
        // An empty string means no downloaded packet is active. When isAsset is also false,
        // DataManager.init then loads nothing.
        state.setCurrPacket((String) Utils.getSharedPreferences(context,
                "share_reference_file",
                "curr_packet", ""));
        return state;
    }

    public String getAvailableQuestions() {
        return availableQuestions;
    }

    public void setAvailableQuestions(String availableQuestions) {
        this.availableQuestions = availableQuestions;
    }

    public String getCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(String currentQuestion) {
        this.currentQuestion = currentQuestion;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPacketCounts() {
        return packetCounts;
    }

    public void setPacketCounts(int packetCounts) {
        this.packetCounts = packetCounts;
    }

    public String getPackets() {
        return packets;
    }

    public void setPackets(String packets) {
        this.packets = packets;
    }

    public boolean isAsset() {
        return isAsset;
    }

    public void setAsset(boolean isAsset) {
        this.isAsset = isAsset;
    }

    public boolean isLastQuest() {
        return isLastQuest;
    }

    public void setLastQuest(boolean isLastQuest) {
        this.isLastQuest = isLastQuest;
    }

    public String getCompletedPackets() {
        return completedPackets;
    }

    /**
     * Sets the same field as setCompletedPackets. getStateFromPreferences uses
     * setCompletedPackets.
     */
    public void setEndedPackets(String completedPackets) {
        this.completedPackets = completedPackets;
    }

    public String getCurrPacket() {
        return currPacket;
    }

    public void setCurrPacket(String currPacket) {
        this.currPacket = currPacket;
    }

    public void setCompletedPackets(String completPackets) {
        this.completedPackets = completPackets;
    }

}
