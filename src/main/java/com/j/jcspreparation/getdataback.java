package com.j.jcspreparation;

// Reads back a text column of the question store, which is written by Main2Activity.encrypt
public class getdataback {
    // Base64 AES key under which the bundled ComPre.db is written
    static final String key = "0cpr2dMA1embu2kXB4XYIg==";

    public String decryptIt(String value) {
        return Main2Activity.decrypt(value, key);
    }
}
