// Flattens the seeds in deps.txt into one Maven dependency list with exact versions and types,
// resolving the way Gradle would for an Android app: highest requested version wins
// (ranges like [1.9.4] count as 1.9.4), BOM/POM dependencyManagement entries act as
// constraints on artifacts that are in the graph, compile+runtime scopes are followed,
// test/provided/optional are not, and each artifact's type (aar or jar) is found by looking.
// Kotlin-multiplatform root modules (whose POM depends on <name>-android / <name>-jvm) bring
// no file of their own and are left out, and so are jars with nothing outside META-INF (okhttp 5's root,
// collection-ktx 1.5, kotlin-stdlib-jdk8 2.x: Gradle-metadata redirects / empty shims).
// Output: the block between the BEGIN/END markers of pom.xml (every artifact with an exact version, its
// type and scope, and a *:* exclusion so that Maven resolves nothing transitively) and resolved-deps.tsv.
//
// deps.txt lines:  main  g:a[:v][:type]     a dependency of the app
//                  test  g:a[:v][:type]     a test dependency
//                  bom   g:a:v              versions from this BOM act as constraints (and fill missing seed versions)
//                  force g:a:v              this version, whatever is requested (only if g:a is in the graph);
//                                           a may end in * (force androidx.compose.ui:*:1.9.3)
//                  skip  g:a                leave g:a out of the graph
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion

def system = session.container.lookup(RepositorySystem)
def rss = session.repositorySession
def repos = project.remoteProjectRepositories
def V = { String s -> new ComparableVersion(s) }
def maxV = { Collection<String> vs -> vs.max { a, b -> V(a) <=> V(b) } }
def plainVersion = { String v ->
    if (v == null) return null
    v = v.trim()
    if (v.startsWith('[') || v.startsWith('(')) {
        def parts = v.substring(1, v.length() - 1).split(',', -1)*.trim().findAll { it }
        return parts ? parts[0] : null       // [x] / [x,x] -> x ; [x,y) -> x
    }
    return v
}

def seedsFile = new File(project.properties['seeds'])
def seeds = []             // [scope, ga, version, type]
def boms = []
def forced = [:]
def skipped = [] as Set
seedsFile.eachLine { raw ->
    def line = raw.replaceAll(/#.*/, '').trim()
    if (!line) return
    def (kind, coord) = line.split(/\s+/, 2)
    def p = coord.split(':')
    def ga = p[0] + ':' + p[1]
    switch (kind) {
        case 'main': case 'test': seeds << [kind == 'main' ? 'compile' : 'test', ga, p.size() > 2 ? p[2] : null, p.size() > 3 ? p[3] : null]; break
        case 'bom': boms << coord; break
        case 'force': forced[ga] = p[2]; break
        case 'skip': skipped << ga; break
        default: throw new IllegalArgumentException("bad line in deps.txt: " + raw)
    }
}

def forcedFor = { String ga ->
    if (forced.containsKey(ga)) return forced[ga]
    def hit = forced.find { k, v -> k.endsWith('*') && ga.startsWith(k[0..-2]) }
    hit?.value
}
def descriptorCache = [:]
def describe = { String ga, String v ->
    def key = ga + ':' + v
    if (!descriptorCache.containsKey(key)) {
        def (g, a) = ga.split(':')
        def req = new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null)
        descriptorCache[key] = system.readArtifactDescriptor(rss, req)
    }
    descriptorCache[key]
}

// BOM constraints
def bomVersions = [:]
boms.each { coord ->
    def (g, a, v) = coord.split(':')
    describe(g + ':' + a, v).managedDependencies.each { d ->
        def dga = d.artifact.groupId + ':' + d.artifact.artifactId
        bomVersions[dga] = plainVersion(d.artifact.version)
    }
}
seeds.each { s -> if (!s[2]) { s[2] = forcedFor(s[1]) ?: bomVersions[s[1]]; if (!s[2]) throw new IllegalArgumentException("no version for " + s[1]) } }

def selected = [:]          // ga -> version chosen in the previous round
def result = null
for (int round = 1; round <= 15; round++) {
    def requested = [:].withDefault { [] as Set }
    def constraints = [:].withDefault { [] as Set }
    def scopeOf = [:]
    def typeHint = [:]
    def via = [:]
    def expanded = [:]      // ga -> scope it was expanded with
    def queue = new ArrayDeque()
    seeds.each { s -> queue << [ga: s[1], v: s[2], scope: s[0], type: s[3], from: 'deps.txt'] }
    while (queue) {
        def n = queue.poll()
        if (n.ga in skipped) continue
        requested[n.ga] << n.v
        if (n.type == 'aar') typeHint[n.ga] = 'aar'
        if (!via.containsKey(n.ga)) via[n.ga] = n.from
        def prev = scopeOf[n.ga]
        scopeOf[n.ga] = (prev == 'compile' || n.scope == 'compile') ? 'compile' : 'test'
        if (expanded[n.ga] == 'compile' || expanded[n.ga] == n.scope) continue
        expanded[n.ga] = scopeOf[n.ga]
        def v = forcedFor(n.ga) ?: selected[n.ga] ?: n.v
        def d = describe(n.ga, v)
        d.managedDependencies.each { m ->
            def mv = plainVersion(m.artifact.version)
            if (mv && (m.scope ?: 'compile') in ['compile', 'runtime', '']) constraints[m.artifact.groupId + ':' + m.artifact.artifactId] << mv
        }
        d.dependencies.each { dep ->
            if (dep.optional) return
            if (!((dep.scope ?: 'compile') in ['compile', 'runtime'])) return
            def a = dep.artifact
            def dv = plainVersion(a.version)
            if (!dv) return
            queue << [ga: a.groupId + ':' + a.artifactId, v: dv, scope: scopeOf[n.ga], type: a.extension == 'aar' ? 'aar' : null, from: n.ga + ':' + v]
        }
    }
    def next = [:]
    requested.each { ga, vs ->
        def cands = new HashSet(vs)
        cands.addAll(constraints[ga])
        if (bomVersions[ga]) cands << bomVersions[ga]
        next[ga] = forcedFor(ga) ?: maxV(cands)
    }
    log.info("resolve-deps: round ${round}: ${next.size()} artifacts")
    if (next == selected) { result = [selected: next, scopeOf: scopeOf, typeHint: typeHint, via: via]; break }
    selected = next
}
if (result == null) throw new IllegalStateException('versions did not settle')

// decide the type of each artifact, leave out KMP roots
def isKmpRoot = { String ga, String v ->
    def a = ga.split(':')[1]
    describe(ga, v).dependencies.any { d ->
        d.artifact.groupId == ga.split(':')[0] && (d.artifact.artifactId in [a + '-android', a + '-jvm', a + '-androidJvm']) &&
            (d.scope ?: 'compile') in ['compile', 'runtime']
    }
}
def exists = { String ga, String v, String ext ->
    def (g, a) = ga.split(':')
    try { system.resolveArtifact(rss, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)); true }
    catch (Exception e) { false }
}
def rows = []
result.selected.sort { it.key }.each { ga, v ->
    if (isKmpRoot(ga, v)) { rows << [ga, v, 'pom', result.scopeOf[ga]]; return }
    def order = result.typeHint[ga] == 'aar' ? ['aar', 'jar'] : ['jar', 'aar']
    def t = order.find { exists(ga, v, it) }
    if (t == 'jar') {
        def (g, a) = ga.split(':')
        def f = system.resolveArtifact(rss, new ArtifactRequest(new DefaultArtifact(g, a, 'jar', v), repos, null)).artifact.file
        def hasContent = new java.util.zip.ZipFile(f).withCloseable { z -> z.entries().any { !it.directory && !it.name.startsWith('META-INF/') } }
        if (!hasContent) { log.warn("resolve-deps: ${ga}:${v} is empty (its variants are in Gradle metadata only?): left out; name its -jvm/-android artifact in deps.txt"); rows << [ga, v, 'pom', result.scopeOf[ga]]; return }
    }
    if (!t) { log.warn("resolve-deps: no jar or aar for ${ga}:${v} (via ${result.via[ga]})"); t = 'MISSING' }
    rows << [ga, v, t, result.scopeOf[ga]]
}

def sb = new StringBuilder()
sb << '    <!-- BEGIN generated by tools/resolve-deps.groovy from deps.txt: do not edit by hand -->\n'
rows.findAll { it[2] != 'pom' }.sort { a, b -> (a[3] <=> b[3]) ?: (a[0] <=> b[0]) }.each { r ->
    def (g, a) = r[0].split(':')
    sb << "    <dependency><groupId>${g}</groupId><artifactId>${a}</artifactId><version>${r[1]}</version>" +
          (r[2] == 'jar' ? '' : "<type>${r[2]}</type>") +
          (r[3] == 'compile' ? '' : "<scope>${r[3]}</scope>") +
          "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n"
}
sb << '    <!-- END generated -->'
def pomFile = new File(project.properties['targetPom'])
def text = pomFile.text
def m = (text =~ /(?s)[ \t]*<!-- BEGIN generated by tools\/resolve-deps.groovy.*?<!-- END generated -->/)
if (!m.find()) throw new IllegalStateException('markers not found in ' + pomFile)
pomFile.text = text.substring(0, m.start()) + sb + text.substring(m.end())
def report = new File(project.basedir, 'resolved-deps.tsv')
report.parentFile.mkdirs()
report.text = rows.collect { (it + [result.via[it[0]]]).join('\t') }.join('\n') + '\n'
log.info("resolve-deps: wrote ${rows.count { it[2] != 'pom' }} dependencies into ${pomFile} (" +
         "${rows.count { it[2] == 'aar' }} aar, ${rows.count { it[2] == 'pom' }} KMP roots left out); details in ${report}")
