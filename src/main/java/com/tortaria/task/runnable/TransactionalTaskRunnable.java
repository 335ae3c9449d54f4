/*
 * Redeclares run under Spring's Transactional, rolling back on any Exception, not only unchecked
 * ones.
 */
package com.tortaria.task.runnable;

import org.springframework.transaction.annotation.Transactional;

public interface TransactionalTaskRunnable extends BindTaskContainerRunnable {

    @Override
    @Transactional(rollbackFor = Exception.class)
    void run();

}
