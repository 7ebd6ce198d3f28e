/*
 * Holds a Gson-mapped response with a success flag and a nested object that carries a count and a
 * list of Model_Details.Media items.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Uploads implements Serializable {
    @SerializedName("Success")
    public Boolean success;

    @SerializedName("MyUploads")
    public MyUploads myUploads;

    public Model_Uploads()
    {
        // A directly constructed instance starts with an empty MyUploads whose list is also empty,
        // rather than null.
        this.myUploads = new MyUploads();
    }

    public class MyUploads implements Serializable {

        @SerializedName("MyUploadsCount")
        public Integer myUploadsCount;

        @SerializedName("MyUploads")
        public ArrayList<Model_Details.Media> my_uploads_list ;

        public MyUploads()
        {
            this.my_uploads_list = new ArrayList<>();
        }
    }
}
