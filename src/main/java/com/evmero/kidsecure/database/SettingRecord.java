package com.evmero.kidsecure.database;

import java.io.Serializable;

public final class SettingRecord implements Serializable {

    public int id;

    public String name;

    public String category;

    public String value;

    public int version;
}
