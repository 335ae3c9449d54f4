/*
 * Rewrites each Task-annotated field on every bean before initialization, so that calling the
 * field's task runs the saved definition through a new TaskContainer of the factory bean the
 * annotation names. The container binds itself and the definition to a runnable. It then either
 * runs that on the calling thread and returns the value finish stored, or hands it to the common
 * ForkJoinPool and returns at once. Transactional tasks take a fresh prototype runnable from the
 * bean factory on each call.
 */
package com.tortaria.task.core;

import com.tortaria.task.Constant;
import com.tortaria.task.ann.Task;
import com.tortaria.task.runnable.TaskRunnable;
import com.tortaria.task.runnable.TransactionalTaskRunnable;
import java.util.concurrent.ForkJoinPool;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Scope;
import org.springframework.util.ReflectionUtils;

@AutoConfiguration(Constant.DEFAULT_TASK_FACTORY_BEAN_NAME)
public class TaskContainerFactory {
    @Autowired
    private BeanFactory beanFactory;

    @Bean
    @Scope("prototype")
    public TransactionalTaskRunnable transactionalTaskRunnable() {
        return new DefaultTransactionalTaskRunnable();
    }

    @Bean
    public static BeanPostProcessor taskFieldPostProcessor(BeanFactory beanFactory) {
        return new BeanPostProcessor() {
            @Override
            public Object postProcessBeforeInitialization(Object bean, String beanName) {
                ReflectionUtils.doWithFields(bean.getClass(), field -> {
                    var task = field.getAnnotation(Task.class);
                    // An empty taskBeanName falls back to the default factory bean name; the
                    // lookup fails if no TaskContainerFactory bean has that name.
                    var factory = beanFactory.getBean(task.taskBeanName().isEmpty()
                            ? Constant.DEFAULT_TASK_FACTORY_BEAN_NAME : task.taskBeanName(), TaskContainerFactory.class);
                    ReflectionUtils.makeAccessible(field);
                    // The original definition is read before the field is overwritten; the lambda
                    // captures it, so each later call builds a new container around that saved
                    // definition.
                    var taskDefinition = (TaskDefinition) field.get(bean);
                    field.set(bean, (TaskDefinition) () -> factory.new TaskContainer(task).run(taskDefinition));
                }, field -> field.isAnnotationPresent(Task.class));
                return bean;
            }
        };
    }

    public class TaskContainer {
        private final Task task;
        /**
         * Written by finish during a synchronous run and read right after by run; since each
         * container serves a single call, nothing carries over between calls.
         */
        private boolean result;

        TaskContainer(Task task) {
            this.task = task;
        }

        public void finish(boolean result) {
            this.result = result;
            if (task.showInfo()) {
                System.out.println(task.name() + ": " + result);
            }
        }

        public boolean run(TaskDefinition taskDefinition) {
            var runnable = task.transactional()
                    ? beanFactory.getBean(TransactionalTaskRunnable.class) : new DefaultTaskRunnable();
            runnable.bind(this, taskDefinition);
            // Without waiting, the task's own result is dropped: a definition returning false
            // still yields true here, as the test's later field shows.
            if (!task.waitTask()) {
                ForkJoinPool.commonPool().execute(runnable);
                return true;
            }
            runnable.run();
            return result;
        }
    }

    public static class DefaultTaskRunnable implements TaskRunnable {
        private TaskContainer taskContainer;
        private TaskDefinition taskDefinition;

        @Override
        public void bind(TaskContainer taskContainer, TaskDefinition taskDefinition) {
            this.taskContainer = taskContainer;
            this.taskDefinition = taskDefinition;
        }

        @Override
        public void run() {
            try {
                // Checked exceptions from the definition are wrapped in RuntimeException to fit
                // Runnable.run; finish is then skipped, so no result is stored or printed.
                taskContainer.finish(taskDefinition.task());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    // declares run, so that a class proxy finds its Transactional
    public static class DefaultTransactionalTaskRunnable extends DefaultTaskRunnable implements TransactionalTaskRunnable {
        @Override
        public void run() {
            super.run();
        }
    }
}
