package com.tortaria.task.ann;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 注解作在类的字段上
@Target({ElementType.FIELD})
// 注解信息保留到运行时
@Retention(RetentionPolicy.RUNTIME)
// 注解可继承
@Inherited
// 注解随javadoc出现
@Documented
public @interface Task {

    /**
     * 任务名字
     */
    String name() default "";

    /**
     * 是否启用事务
     */
    boolean transactional() default false;

    /**
     * 是否输出任务信息
     */
    boolean showInfo() default false;

    /**
     * 任务Bean名字
     */
    String taskBeanName() default "";

    /**
     * 是否等待任务
     */
    boolean waitTask() default true;

}
