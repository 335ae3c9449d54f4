package com.tortaria.task.core;

/**
 * task定义类接口
 */
@FunctionalInterface
public interface TaskDefinition {
    /**
     * @return 任务是否成功 如果task抛出异常则会导致回滚
     */
    boolean task() throws Exception;

}
