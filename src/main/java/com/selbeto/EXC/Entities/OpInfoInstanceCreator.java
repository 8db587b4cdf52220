package com.selbeto.EXC.Entities;

import c.h.b.s;

import java.lang.reflect.Type;

public class OpInfoInstanceCreator implements s {
    /**
     * The type argument is ignored. Each call returns a new OpInfo with every field at its
     * default.
     */
    @Override
    public OpInfo createInstance(Type type) {
        return new OpInfo();
    }
}
