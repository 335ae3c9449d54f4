/*
 * A Runnable that is also handed a task container and a task definition through bind.
 */
package com.tortaria.task.runnable;

import com.tortaria.task.core.TaskContainerFactory;
import com.tortaria.task.core.TaskDefinition;

public interface BindTaskContainerRunnable extends Runnable {
    void bind(TaskContainerFactory.TaskContainer taskContainer, TaskDefinition taskDefinition);

}
