/*
 * Holds a position, an id and a keyword behind getters and setters.
 */
package com.business.zhi20.eventbus;

public class SearchFriendsCircleListEvent {




    private int position;

    private int id;


    private String keyWord;

    public SearchFriendsCircleListEvent(int position,int id,String keyWord){
        this.position = position;
        this.id = id;
        this.keyWord = keyWord;

    }
    /**
     * Leaves id at its int default, 0, so new SearchFriendsCircleListEvent(2, "x").getId() returns
     * 0, the same as an explicit id of 0.
     */
    public SearchFriendsCircleListEvent(int position,String keyWord){
        this.position = position;
        this.keyWord = keyWord;

    }

    public int getId() {
        return id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getPosition() {
        return position;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
