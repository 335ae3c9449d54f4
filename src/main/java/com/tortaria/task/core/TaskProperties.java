package com.tortaria.task.core;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * properties自动装配
 */
@ConfigurationProperties("tortaria.task")
public class TaskProperties {

}
