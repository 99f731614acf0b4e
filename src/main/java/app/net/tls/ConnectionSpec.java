/*
 * Describes the TLS settings a connection may use: whether TLS is on, the allowed cipher suite and
 * TLS version names, and whether TLS extensions are supported. The static block assembles cipher
 * suite arrays and runs them through ConnectionSpecBuilder, keeping STANDARD_TLS and a TLS-off
 * UNENCRYPTED spec. A null name array means no restriction: isSupportedBy treats it as matching
 * any socket, and the list getters return null, which toString prints as [all enabled]. Equality
 * and hashing look at the arrays only when TLS is enabled.
 */
package app.net.tls;

import builders.ConnectionSpecBuilder;
import collections.CollectionUtils;
import comparisons.NaturalOrderComparator;
import util.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpec {

	public static final ConnectionSpecCompanion Companion;
	public static final ConnectionSpec STANDARD_TLS;
	public static final ConnectionSpec UNENCRYPTED;
	public final boolean tlsEnabled;
	public final boolean supportsTlsExtensions;
	/**
	 * Java names of cipher suites, or null for all enabled. The constructor stores the array
	 * reference it is given.
	 */
	public final String[] cipherSuites;
	public final String[] tlsVersions;

	static {
		Companion = new ConnectionSpecCompanion();
		// Has sixteen slots: the nine suites of cipherSuiteArray in the same order, followed by
		// seven more.
		CipherSuite[] allCipherSuites = new CipherSuite[16];
		CipherSuite[] cipherSuiteArray = new CipherSuite[9];
		CipherSuite cipherSuite0 = cipherSuiteArray[0] = CipherSuite.q;
		CipherSuite cipherSuite1 = cipherSuiteArray[1] = CipherSuite.r;
		CipherSuite cipherSuite2 = cipherSuiteArray[2] = CipherSuite.s;
		CipherSuite cipherSuite3 = cipherSuiteArray[3] = CipherSuite.k;
		CipherSuite cipherSuite4 = cipherSuiteArray[4] = CipherSuite.m;
		CipherSuite cipherSuite5 = cipherSuiteArray[5] = CipherSuite.l;
		CipherSuite cipherSuite6 = cipherSuiteArray[6] = CipherSuite.n;
		CipherSuite cipherSuite7 = cipherSuiteArray[7] = CipherSuite.p;
		CipherSuite cipherSuite8 = cipherSuiteArray[8] = CipherSuite.o;
		allCipherSuites[0] = cipherSuite0;
		allCipherSuites[1] = cipherSuite1;
		allCipherSuites[2] = cipherSuite2;
		allCipherSuites[3] = cipherSuite3;
		allCipherSuites[4] = cipherSuite4;
		allCipherSuites[5] = cipherSuite5;
		allCipherSuites[6] = cipherSuite6;
		allCipherSuites[7] = cipherSuite7;
		allCipherSuites[8] = cipherSuite8;
		allCipherSuites[9] = CipherSuite.i;
		allCipherSuites[10] = CipherSuite.j;
		allCipherSuites[11] = CipherSuite.g;
		allCipherSuites[12] = CipherSuite.h;
		allCipherSuites[13] = CipherSuite.e;
		allCipherSuites[14] = CipherSuite.f;
		allCipherSuites[15] = CipherSuite.d;
		// Restricted spec: the first nine suites, TLS 1.3 and 1.2 (built but not kept)
		ConnectionSpecBuilder restrictedBuilder = new ConnectionSpecBuilder();
		restrictedBuilder.cipherSuites(Arrays.copyOf(cipherSuiteArray, 9));
		TlsVersion[] allTlsVersions = new TlsVersion[4];
		TlsVersion[] modernTlsVersions = new TlsVersion[2];
		TlsVersion[] restrictedTlsVersions = new TlsVersion[2];
		TlsVersion tlsVersion0 = TlsVersion.TLS_1_3;
		restrictedTlsVersions[0] = tlsVersion0;
		TlsVersion tlsVersion1 = TlsVersion.TLS_1_2;
		restrictedTlsVersions[1] = tlsVersion1;
		modernTlsVersions[0] = tlsVersion0;
		modernTlsVersions[1] = tlsVersion1;
		restrictedBuilder.tlsVersions(restrictedTlsVersions);
		restrictedBuilder.supportsTlsExtensions = true;
		restrictedBuilder.build();
		// All suites, TLS 1.3 and 1.2
		ConnectionSpecBuilder modernBuilder = new ConnectionSpecBuilder();
		modernBuilder.cipherSuites(Arrays.copyOf(allCipherSuites, 16));
		// Slots 0 and 1 are filled here, but the array reaches a builder only after slots 2 and 3
		// are set. That gives four versions in the order 1.3, 1.2, 1.1, 1.0.
		allTlsVersions[0] = tlsVersion0;
		allTlsVersions[1] = tlsVersion1;
		modernBuilder.tlsVersions(modernTlsVersions);
		modernBuilder.supportsTlsExtensions = true;
		STANDARD_TLS = modernBuilder.build();
		// All suites, TLS 1.3 down to 1.0 (built but not kept)
		ConnectionSpecBuilder compatibleBuilder = new ConnectionSpecBuilder();
		compatibleBuilder.cipherSuites(Arrays.copyOf(allCipherSuites, 16));
		allTlsVersions[2] = TlsVersion.TLS_1_1;
		allTlsVersions[3] = TlsVersion.TLS_1_0;
		compatibleBuilder.tlsVersions(allTlsVersions);
		compatibleBuilder.supportsTlsExtensions = true;
		compatibleBuilder.build();
		// Built directly rather than through a builder: TLS off, no extensions, and null arrays.
		UNENCRYPTED = new ConnectionSpec(false, false, null, null);
	}

	public ConnectionSpec(boolean tlsEnabled, boolean supportsTlsExtensions, String[] cipherSuites, String[] tlsVersions) {
		this.tlsEnabled = tlsEnabled;
		this.supportsTlsExtensions = supportsTlsExtensions;
		this.cipherSuites = cipherSuites;
		this.tlsVersions = tlsVersions;
	}

	/**
	 * Maps each stored name back to its CipherSuite with forJavaName, keeping the order. Returns
	 * null, not an empty list, when no restriction is set.
	 */
	public final List<CipherSuite> cipherSuiteList() {
		String[] suites = this.cipherSuites;
		if(suites == null) {
			return null;
		}
		Collection collection = new ArrayList(suites.length);
		for(String name: suites) {
			collection.add(CipherSuite.Companion.forJavaName(name));
		}
		return CollectionUtils.toList(collection);
	}

	/**
	 * A disabled spec never matches. Otherwise each non-null array must share at least one entry
	 * with the socket's enabled protocols or suites. Versions are compared by natural order and
	 * suites by CipherSuite.ORDER. Example: versions [TLSv1.3] against a socket enabling only
	 * TLSv1.2 gives false even if the suites match.
	 */
	public final boolean isSupportedBy(SSLSocket socket) {
		String[] suites;
		if(this.tlsEnabled) {
			String[] versions = this.tlsVersions;
			return (versions == null || ArrayUtils.hasIntersection(versions, socket.getEnabledProtocols(), NaturalOrderComparator.INSTANCE)) && ((suites = this.cipherSuites) == null || ArrayUtils.hasIntersection(suites, socket.getEnabledCipherSuites(), CipherSuite.ORDER));
		}
		return false;
	}

	public final List<TlsVersion> tlsVersionList() {
		String[] versions = this.tlsVersions;
		if(versions == null) {
			return null;
		}
		ArrayList versionList = new ArrayList(versions.length);
		for(String name: versions) {
			versionList.add(TlsVersionFactory.forJavaName(name));
		}
		return CollectionUtils.toList(versionList);
	}

	@Override
	public final boolean equals(Object other) {
		boolean enabled = this.tlsEnabled;
		if(other instanceof ConnectionSpec) {
			if(other != this) {
				ConnectionSpec otherSpec = (ConnectionSpec)other;
				if(enabled != otherSpec.tlsEnabled) {
					return false;
				}
				if(enabled) {
					return Arrays.equals(this.cipherSuites, otherSpec.cipherSuites) && Arrays.equals(this.tlsVersions, otherSpec.tlsVersions) && this.supportsTlsExtensions == otherSpec.supportsTlsExtensions;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// 0x20F is 527, which is 17 * 31. With TLS on, both arrays null and extensions supported:
		// ((0 + 527) * 31 + 0) * 31 + 0 = 506447. All disabled specs hash to 17, which agrees with
		// equals.
		if(this.tlsEnabled) {
			String[] suites = this.cipherSuites;
			return (((suites == null ? 0 : Arrays.hashCode(suites)) + 0x20F) * 31 + (this.tlsVersions == null ? 0 : Arrays.hashCode(this.tlsVersions))) * 31 + (this.supportsTlsExtensions ? 0 : 1);
		}
		return 17;
	}

	@Override
	public final String toString() {
		if(!this.tlsEnabled) {
			return "ConnectionSpec()";
		}
		// A null list, meaning no restriction, prints as [all enabled].
		String suitesText = Objects.toString(this.cipherSuiteList(), "[all enabled]");
		String versionsText = Objects.toString(this.tlsVersionList(), "[all enabled]");
		return "ConnectionSpec(cipherSuites=" + suitesText + ", tlsVersions=" + versionsText + ", supportsTlsExtensions=" + this.supportsTlsExtensions + ')';
	}
}
