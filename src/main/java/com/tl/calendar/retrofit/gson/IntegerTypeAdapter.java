/*
 * Gson adapter that writes Integers as JSON strings and reads them from either strings or numbers,
 * falling back to 0 when a value can't be parsed. For example, 12 is written as "12", and reading
 * "12" or 12 gives 12, while "abc" gives 0.
 */
package com.tl.calendar.retrofit.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        System.out.println("解析数值："+value);
        out.value(value.toString());
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        Integer integer = 0;
        try {
            // nextString also accepts a number token and returns its text.
            String value = in.nextString();
            System.out.println("解析数值："+value);
            integer = Integer.valueOf(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return integer;
    }
}
