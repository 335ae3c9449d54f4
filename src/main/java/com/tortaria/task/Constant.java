/*
 * Shared constants: a debug switch, default task factory bean name, injected-field name prefix and
 * start index, and fully qualified class names.
 */
package com.tortaria.task;

public class Constant {

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private Constant() {

    }

    public static final boolean DEBUG = false;

    public static final String DEFAULT_TASK_FACTORY_BEAN_NAME = "cqTaskContainerFactory";

    public static final String TASK_FIELD_INJECT_PREFIX = "INJECT$t_a_s_k$";
    public static final int TASK_FIELD_INJECT_START = 0;

    public static final String VOID = "com.sun.tools.javac.code.Type$JCVoidType";
    public static final String FLAG = "com.tortaria.task.ann.Flag";
    public static final String TASK_FACTORY_NAME = "com.tortaria.task.core.TaskContainerFactory";

}
