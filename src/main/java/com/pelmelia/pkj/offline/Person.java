package com.pelmelia.pkj.offline;

public class Person {
    public String name;
    String age;
    int photoId;
    /**
     * Only name is set from input; age and photoId stay null and 0.
     */
    Person(String name) {
        this.name = name;
    }
}
