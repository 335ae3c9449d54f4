/*
 * Starts the application with a second TaskContainerFactory and checks, through the rewritten
 * fields, that each Task option takes its own path.
 */
package com.tortaria.task.core;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortaria.task.ann.Task;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.transaction.support.TransactionSynchronizationManager;

class TaskTest {
    @SpringBootApplication
    static class App {
        @Bean
        static TaskContainerFactory other() {
            return new TaskContainerFactory();
        }

        @Task(transactional = true, taskBeanName = "other")
        TaskDefinition transactional = TransactionSynchronizationManager::isActualTransactionActive;
        @Task TaskDefinition plain = () -> !TransactionSynchronizationManager.isActualTransactionActive();
        @Task(waitTask = false) TaskDefinition later = () -> false;
        @Task(transactional = true) TaskDefinition failing = () -> { throw new Exception(); };
    }

    @Test
    void runsTasks() throws Exception {
        App app = SpringApplication.run(App.class).getBean(App.class);
        // The definition reports whether a real transaction is active, so true means it ran inside
        // one; plain asserts the opposite for non-transactional tasks.
        assertTrue(app.transactional.task());
        assertTrue(app.plain.task());
        assertTrue(app.later.task());
        // The definition's checked Exception reaches the caller wrapped in RuntimeException by
        // DefaultTaskRunnable.run.
        assertThrows(RuntimeException.class, app.failing::task);
    }
}
