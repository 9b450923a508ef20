package de.mn77.base.thread;

/**
 * A thread that runs its task.
 */
public abstract class A_Thread extends Thread {

	public abstract void task();

	@Override
	public void run() {
		this.task();
	}
}
