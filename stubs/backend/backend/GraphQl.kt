// Backend stand-in, GraphQL: a small parser for operation documents and an executor that projects resolver answers onto the selection.
package backend

/**
 * Parses GraphQL operation text into Selection trees and runs the chosen operation against
 * resolvers looked up by top-level field name. Unlike a schema-backed GraphQL server, nothing
 * checks argument or variable types, and fragment type conditions are read but never compared with
 * any type.
 */
class GqlError(message: String) : RuntimeException(message)

sealed class Selection
class Field(val alias: String?, val name: String, val args: Map<String, Any?>, val selections: List<Selection>?) : Selection()
class Spread(val fragment: String) : Selection()
class Inline(val selections: List<Selection>) : Selection()

class VarRef(val name: String)
class EnumValue(val name: String)

class Operation(val type: String, val name: String?, val defaults: Map<String, Any?>, val selections: List<Selection>)
class Document(val operations: List<Operation>, val fragments: Map<String, List<Selection>>)

/** Parses the executable part of GraphQL: operations, variables, fields, aliases, arguments, fragments. Directives are read and ignored. */
class GqlParser(private val src: String) {
    private var pos = 0

    fun document(): Document {
        val ops = mutableListOf<Operation>()
        val frags = LinkedHashMap<String, List<Selection>>()
        while (peek() != null) {
            if (peek() == '{') { ops += Operation("query", null, emptyMap(), selectionSet()); continue }
            when (val word = name()) {
                "query", "mutation", "subscription" -> {
                    val opName = if (peek()?.let { it.isLetter() || it == '_' } == true) name() else null
                    val defaults = if (peek() == '(') variableDefinitions() else emptyMap()
                    directives()
                    ops += Operation(word, opName, defaults, selectionSet())
                }
                "fragment" -> {
                    // Both words after the fragment name are skipped without checking that the
                    // first is "on", which the GraphQL grammar requires.
                    val fragName = name(); name(); name() // "on" Type
                    directives()
                    frags[fragName] = selectionSet()
                }
                else -> throw GqlError("Syntax error: unexpected '$word'")
            }
        }
        return Document(ops, frags)
    }

    private fun skip() {
        while (pos < src.length) {
            val c = src[pos]
            if (c.isWhitespace() || c == ',' || c == '\uFEFF') pos++
            else if (c == '#') { while (pos < src.length && src[pos] != '\n') pos++ }
            else break
        }
    }

    private fun peek(): Char? { skip(); return src.getOrNull(pos) }

    private fun expect(c: Char) {
        if (peek() != c) throw GqlError("Syntax error at $pos: expected '$c'")
        pos++
    }

    private fun name(): String {
        skip()
        val start = pos
        while (pos < src.length && (src[pos].isLetterOrDigit() || src[pos] == '_')) pos++
        if (start == pos) throw GqlError("Syntax error at $pos: expected a name")
        return src.substring(start, pos)
    }

    private fun variableDefinitions(): Map<String, Any?> {
        val defaults = LinkedHashMap<String, Any?>()
        expect('(')
        while (peek() != ')') {
            expect('$')
            val n = name()
            expect(':')
            type()
            if (peek() == '=') { pos++; defaults[n] = value() }
            directives()
        }
        pos++
        return defaults
    }

    private fun type() {
        if (peek() == '[') { pos++; type(); expect(']') } else name()
        if (peek() == '!') pos++
    }

    private fun directives() {
        while (peek() == '@') { pos++; name(); if (peek() == '(') arguments() }
    }

    private fun selectionSet(): List<Selection> {
        expect('{')
        val list = mutableListOf<Selection>()
        while (peek() != '}') {
            if (peek() == null) throw GqlError("Syntax error: unclosed selection set")
            list += selection()
        }
        pos++
        return list
    }

    private fun selection(): Selection {
        if (src.startsWith("...", pos)) {
            pos += 3
            if (peek() == '{' || peek() == '@') { directives(); return Inline(selectionSet()) }
            val n = name()
            if (n == "on") { name(); directives(); return Inline(selectionSet()) }
            directives()
            return Spread(n)
        }
        var n = name()
        var alias: String? = null
        if (peek() == ':') { pos++; alias = n; n = name() }
        val args = if (peek() == '(') arguments() else emptyMap()
        directives()
        val sub = if (peek() == '{') selectionSet() else null
        return Field(alias, n, args, sub)
    }

    private fun arguments(): Map<String, Any?> {
        val args = LinkedHashMap<String, Any?>()
        expect('(')
        while (peek() != ')') {
            val n = name()
            expect(':')
            args[n] = value()
        }
        pos++
        return args
    }

    private fun value(): Any? = when (val c = peek()) {
        '$' -> { pos++; VarRef(name()) }
        '"' -> string()
        '[' -> {
            pos++
            val list = mutableListOf<Any?>()
            while (peek() != ']') { if (peek() == null) throw GqlError("Syntax error: unclosed list"); list += value() }
            pos++
            list
        }
        '{' -> {
            pos++
            val m = LinkedHashMap<String, Any?>()
            while (peek() != '}') { val k = name(); expect(':'); m[k] = value() }
            pos++
            m
        }
        null -> throw GqlError("Syntax error: value expected")
        else -> if (c == '-' || c.isDigit()) numberLiteral() else when (val w = name()) {
            "true" -> true
            "false" -> false
            "null" -> null
            else -> EnumValue(w)
        }
    }

    private fun numberLiteral(): Any {
        val start = pos
        while (pos < src.length && (src[pos].isDigit() || src[pos] in "-+.eE")) pos++
        return number(src.substring(start, pos))
    }

    private fun string(): String {
        if (src.startsWith("\"\"\"", pos)) {
            val end = src.indexOf("\"\"\"", pos + 3)
            if (end < 0) throw GqlError("Syntax error: unclosed block string")
            val text = src.substring(pos + 3, end)
            pos = end + 3
            return text.trimIndent()
        }
        pos++
        val sb = StringBuilder()
        while (pos < src.length && src[pos] != '"') {
            val c = src[pos++]
            if (c != '\\') { sb.append(c); continue }
            when (val e = src[pos++]) {
                'n' -> sb.append('\n'); 't' -> sb.append('\t'); 'r' -> sb.append('\r'); 'b' -> sb.append('\b'); 'f' -> sb.append('\u000C')
                'u' -> { sb.append(src.substring(pos, pos + 4).toInt(16).toChar()); pos += 4 }
                else -> sb.append(e)
            }
        }
        pos++
        return sb.toString()
    }
}

/**
 * Runs one request {query, operationName, variables}: each top-level field goes to the resolver of that name, and
 * the resolver's plain answer (maps, lists, scalars) is cut down to the fields the document selects.
 */
class GqlExecutor(private val resolvers: Map<String, (Map<String, Any?>) -> Any?>) {

    fun execute(query: String, operationName: String?, variables: Map<String, Any?>): Map<String, Any?> {
        val doc = try { GqlParser(query).document() } catch (e: GqlError) { return errors(e.message) }
        val op = (if (operationName != null) doc.operations.firstOrNull { it.name == operationName } else doc.operations.singleOrNull())
            ?: return errors("Operation ${operationName ?: ""} not found in the document")
        val vars = op.defaults + variables
        val data = LinkedHashMap<String, Any?>()
        // A subscription runs once, like a query, and reports __typename "Query", where GraphQL
        // would name the Subscription root type.
        val typeName = if (op.type == "mutation") "Mutation" else "Query"
        for (f in fields(op.selections, doc)) {
            val key = f.alias ?: f.name
            if (f.name == "__typename") { data[key] = typeName; continue }
            val resolver = resolvers[f.name] ?: return errors("Cannot query field \"${f.name}\" on type \"$typeName\"")
            try {
                @Suppress("UNCHECKED_CAST")
                data[key] = project(resolver(substitute(f.args, vars) as Map<String, Any?>), f.selections, doc)
            } catch (e: GqlError) {
                // One failing resolver makes the whole data null and skips the remaining fields,
                // whereas a GraphQL server nulls only that field when its type is nullable.
                return linkedMapOf("data" to null, "errors" to listOf(linkedMapOf("message" to e.message, "path" to listOf(key))))
            }
        }
        return linkedMapOf("data" to data)
    }

    private fun errors(message: String?) = linkedMapOf("errors" to listOf(linkedMapOf("message" to (message ?: "error"))))

    private fun substitute(v: Any?, vars: Map<String, Any?>): Any? = when (v) {
        is VarRef -> vars[v.name]
        is EnumValue -> v.name
        is Map<*, *> -> v.entries.associate { (k, x) -> k.toString() to substitute(x, vars) }
        is List<*> -> v.map { substitute(it, vars) }
        else -> v
    }

    private fun fields(sel: List<Selection>, doc: Document): List<Field> = sel.flatMap { s ->
        when (s) {
            is Field -> listOf(s)
            is Inline -> fields(s.selections, doc)
            is Spread -> fields(doc.fragments[s.fragment] ?: throw GqlError("Unknown fragment ${s.fragment}"), doc)
        }
    }

    private fun project(v: Any?, sel: List<Selection>?, doc: Document): Any? {
        if (sel == null || v == null) return v
        if (v is List<*>) return v.map { project(it, sel, doc) }
        val m = v as? Map<*, *> ?: return v
        val out = LinkedHashMap<String, Any?>()
        for (f in fields(sel, doc)) {
            // Objects without a __typename entry report "Object" rather than a real type name. A
            // repeated response key keeps only its last field instead of merging the selections.
            out[f.alias ?: f.name] = if (f.name == "__typename") (m["__typename"] ?: "Object") else project(m[f.name], f.selections, doc)
        }
        return out
    }
}
