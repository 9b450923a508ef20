package de.mn77.base.thread;

/**
 * A gate that threads wait at until it is opened. Once open it stays open.
 */
public class ThreadGate {

	private boolean open;


	public ThreadGate(final boolean open) {
		this.open = open;
	}

	public synchronized void open() {
		this.open = true;
		this.notifyAll();
	}

	/**
	 * Blocks until the gate is open.
	 */
	public synchronized void traffic() throws InterruptedException {
		while(!this.open)
			this.wait();
	}
}
