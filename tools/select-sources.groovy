// Build step run by gmavenplus at initialize: the compile set is src/main/java less the files
// listed in tools/build-excludes.txt (paths or folder prefixes relative to src/main/java; '#'
// starts a comment). What stays out is copied nowhere: the other files are linked into
// target/src-main, which replaces src/main/java as the source root. stubs/ffmpegkit (stand-in of an
// unserved library) is a main source root, stubs/server (the backend stand-in) a test source root.
import java.nio.file.Files

def base = project.basedir
def src = new File(base, 'src/main/java')
def out = new File(project.build.directory, 'src-main')
def excludes = new File(base, 'tools/build-excludes.txt').readLines()
        .collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
def left = { String rel -> excludes.any { rel == it || rel.startsWith(it.endsWith('/') ? it : it + '/') } }
out.deleteDir(); out.mkdirs()
int n = 0
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (left(rel)) return
    def to = new File(out, rel); to.parentFile.mkdirs()
    Files.copy(f.toPath(), to.toPath()); n++
}
project.compileSourceRoots.remove(src.path)
project.addCompileSourceRoot(out.path)
def ffmpeg = new File(base, 'stubs/ffmpegkit')
if (ffmpeg.isDirectory()) project.addCompileSourceRoot(ffmpeg.path)
def server = new File(base, 'stubs/server')
if (server.isDirectory()) project.addTestCompileSourceRoot(server.path)
log.info("select-sources: ${n} files in the build, ${excludes.size()} exclusions")
