/*
 * Tags each task row as either an invite task or a normal task.
 */
package com.dradenix.media.ui.vip_task;

enum TaskType {
    INVITE, NORMAL
}
