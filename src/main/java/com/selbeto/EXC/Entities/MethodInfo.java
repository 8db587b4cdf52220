/*
 * Gson entity for a server call, set once in the constructor.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.annotations.SerializedName;

/**
 * A server method call carried inside OpInfo's "Method": the method name and its positional
 * arguments. The arguments are serialised by their runtime types, in the order given.
 */
public class MethodInfo {
    @SerializedName("MethodName")
    private String MethodName;
    @SerializedName("Parameters")
    private Object[] Parameters;

    public MethodInfo(String methodName, Object[] args) {
        this.MethodName = methodName;
        // The array is stored, not copied, so changing it before serialisation changes what is
        // sent.
        this.Parameters = args;
    }
}
