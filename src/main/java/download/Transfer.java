/*
 * Declares transfer operations: opening a request with a length, pausing, resuming, cancelling,
 * setting buffering, reading state, and reading length and source from a connection.
 */
package download;

import cd.b0_2;
import cd.z_2;

import app.net.tls.c1_2;
import app.net.tls.d1;
import app.net.tls.x0_2;

import download.d_2;

public interface Transfer {
	public static final d_2 Companion = d_2.a;
	
	z_2 open(x0_2 request,long length);
	
	void pause();
	
	c1_2 setBuffering(boolean buffering);
	
	void cancel();
	
	sc.k_2 getState();
	
	public void resume();
	
	long getLength(d1 urlConnection);
	
	b0_2 getSource(d1 urlConnection);
	
	void setRequest(x0_2 request);
}
