/*
 * Mutable holder for one message string, null until setInfoMessage is called.
 */
package com.cyroto.mapcloud3.event;

public class AddOverLayerEvent {

    private String infoMessage;

    public void setInfoMessage(String message){
        infoMessage = message;
    }

    public String getInfoMessage(){
        return infoMessage;
    }

}
