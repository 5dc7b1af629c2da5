/*
 * Gson fills these six string fields from the data of the guide-pictures answer. A key missing
 * from the JSON leaves its field null, and there are getters but no setters.
 */
package com.app.pinealgland.data.entity;

/**
 * The addresses of the six guide pictures.
 */
public class GuidePicEntity {

    private String console;
    private String promotion;
    private String topic;
    private String demand;
    private String manual;
    private String mine;

    public String getConsole() {
        return console;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getTopic() {
        return topic;
    }

    public String getDemand() {
        return demand;
    }

    public String getManual() {
        return manual;
    }

    public String getMine() {
        return mine;
    }
}
