/*
 * Gives Gson, once registered for OpInfo, a fresh default-constructed OpInfo whatever type is
 * requested.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class OpInfoInstanceCreator implements InstanceCreator<OpInfo> {
    @Override
    public OpInfo createInstance(Type type) {
        return new OpInfo();
    }
}
