/*
 * Tests ColladaMeshBuilder.writeCollada. write parses the output into a namespace-aware DOM. check
 * goes through every geometry, confirming that its float counts, primitive counts and index ranges
 * agree, that every vertex is used, and that every material and effect reference resolves to an id
 * in the document. It returns vertex totals per kind. One test exports a box drawn by QubeDrawer,
 * with lines, units, scaling, dates and prepared buffers. The other fills triangles directly to
 * check grouping by sixteen and by colour, the normals and transparency.
 */
package selretro.qubism.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import selretro.geom.Vector3;
import selretro.qubism.Units;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;

/**
 * The exported document parses, every geometry's arrays and indices agree with its counts, every
 * material binding resolves, and the geometries together hold exactly the builder's vertices.
 */
public class ColladaWriterTest
{
    /**
     * Every lookup by tag uses this namespace; elements outside it would not be found.
     */
    private static final String NS = "http://www.collada.org/2005/11/COLLADASchema";

    /** Vertex totals per kind of geometry ("line", "tri", "quad"), checked as they are read. */
    private static class Totals {
        /**
         * geometries counts every geometry element, whatever its kind.
         */
        int line, tri, quad, geometries;
    }

    private static Document write(ColladaMeshBuilder m, boolean lines, float scale, Units u) throws Exception
    {
        StringWriter text = new StringWriter();
        // flush makes sure all written text reaches the StringWriter before it is parsed.
        PrintWriter out = new PrintWriter(text);
        m.writeCollada(out, lines, scale, u);
        out.flush();
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, getElementsByTagNameNS would match nothing.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(text.toString().getBytes("UTF-8")));
    }

    private static Element child(Element e, String name)
    {
        // Takes the first matching descendant at any depth, in document order, not only a direct
        // child.
        return (Element)e.getElementsByTagNameNS(NS, name).item(0);
    }

    private static String[] words(Element e)
    {
        String t = e.getTextContent().trim();
        // An empty text would split into one empty word, so it returns zero words instead.
        return t.isEmpty() ? new String[0] : t.split(" +");
    }

    private static Totals check(Document d)
    {
        Totals totals = new Totals();
        Set<String> ids = new HashSet<String>();
        NodeList all = d.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            // Ids are gathered from every element, in any namespace, so references can be resolved
            // against all of them.
            String id = ((Element)all.item(i)).getAttribute("id");
            if (!id.isEmpty()) ids.add(id);
        }

        NodeList geometries = d.getElementsByTagNameNS(NS, "geometry");
        totals.geometries = geometries.getLength();
        for (int g = 0; g < geometries.getLength(); g++) {
            Element geometry = (Element)geometries.item(g);
            Element positions = child(geometry, "float_array");
            Element accessor = child(geometry, "accessor");
            int vertices = Integer.parseInt(accessor.getAttribute("count"));
            // The accessor counts vertices, and the float array holds three coordinates for each.
            assertEquals(vertices * 3, Integer.parseInt(positions.getAttribute("count")));
            assertEquals(vertices * 3, words(positions).length);

            // The kind is the id up to its first underscore.
            String kind = geometry.getAttribute("id").replaceAll("_.*", "");
            // Line geometries use lines with two indices per primitive; tri and quad geometries
            // both use triangles with three.
            Element primitive = child(geometry, kind.equals("line") ? "lines" : "triangles");
            int perPrimitive = kind.equals("line") ? 2 : 3;
            String[] p = words(child(primitive, "p"));
            assertEquals(Integer.parseInt(primitive.getAttribute("count")) * perPrimitive, p.length);
            Set<Integer> used = new HashSet<Integer>();
            for (String s : p) {
                int index = Integer.parseInt(s);
                assertTrue(index >= 0 && index < vertices);
                used.add(index);
            }
            // Every vertex must be referenced by at least one primitive.
            assertEquals(vertices, used.size());
            if (kind.equals("line")) totals.line += vertices;
            if (kind.equals("tri")) totals.tri += vertices;
            if (kind.equals("quad")) totals.quad += vertices;
        }

        // Each geometry is instanced once, bound to a material whose effect exists.
        NodeList bindings = d.getElementsByTagNameNS(NS, "instance_material");
        assertEquals(geometries.getLength(), bindings.getLength());
        for (int i = 0; i < bindings.getLength(); i++) {
            String target = ((Element)bindings.item(i)).getAttribute("target");
            // A target has the form "#id", so the leading character is dropped before the lookup.
            assertTrue(target, ids.contains(target.substring(1)));
        }
        NodeList effects = d.getElementsByTagNameNS(NS, "instance_effect");
        for (int i = 0; i < effects.getLength(); i++) {
            assertTrue(ids.contains(((Element)effects.item(i)).getAttribute("url").substring(1)));
        }
        return totals;
    }

    @Test
    public void cubeExportsItsEdgesAndQuads() throws Exception
    {
        BasicQube q = new BasicQube();
        q.setSize(new IntTriple(1, 2, 3));
        q.setShape(255);
        // An empty anonymous subclass is enough to create the builder here.
        ColladaMeshBuilder m = new ColladaMeshBuilder(false) {};
        QubeDrawer.drawScreenQube(m, q, false, false);

        Document d = write(m, true, 2f, Units.Centimeters);
        Totals t = check(d);
        // The line vertices written must match the builder's secondary buffer.
        assertEquals(m.secondaryBuffer.getCount(), t.line);
        // A box has 12 edges of 2 vertices and 6 faces of 4 vertices, 24 in each case.
        assertEquals(24, t.line);
        assertEquals(24, t.quad);
        assertEquals(0, t.tri);
        // One colour each, and under 16 primitives: one line and one quad geometry.
        assertEquals(2, t.geometries);
        assertEquals("Centimeters", child(d.getDocumentElement(), "unit").getAttribute("name"));
        // The asset holds one creation and one change date, each an xs:dateTime.
        assertEquals(1, d.getElementsByTagNameNS(NS, "modified").getLength());
        for (String date : new String[] {"created", "modified"}) {
            // newXMLGregorianCalendar throws if the text is not a valid xs:dateTime, which fails
            // the test.
            DatatypeFactory.newInstance().newXMLGregorianCalendar(child(d.getDocumentElement(), date).getTextContent());
        }
        // Positions are scaled; the far corner (1,2,3) is written as (2,4,6).
        assertTrue(child(d.getDocumentElement(), "float_array").getTextContent().contains("2.0 4.0 6.0"));

        // Without lines, or without units (scale ignored), the faces alone stay the same.
        t = check(write(m, false, 2f, Units.None));
        assertEquals(0, t.line);
        assertEquals(24, t.quad);

        // Prepared buffers hold the quads' vertices and their normals alike.
        m.prepareBuffers();
        assertEquals(24 * 3, m.quadBuffer.positionBuffer().capacity());
        assertEquals(24 * 3, m.quadNormals.getBuffer().capacity());
        // Writing after prepareBuffers still yields the same 24 quad vertices.
        assertEquals(24, check(write(m, false, 1f, Units.None)).quad);
    }

    @Test
    public void trianglesAreChunkedBySixteenAndByColour() throws Exception
    {
        ColladaMeshBuilder m = new ColladaMeshBuilder(true) {};
        StickerColor red = new StickerColor(1, 0, 0);
        StickerColor clear = new StickerColor(0, 0, 1, 0.5f);
        Vector3 n = new Vector3(0, 0, 1);
        // 20 red triangles, then one translucent quad, which becomes two triangles.
        for (int i = 0; i < 60; i++) {
            m.addTriangleVertex(new Vector3(i, i % 3, 0), red, n);
        }
        m.addQuadVertex(new Vector3(0, 0, 1), clear, n);
        m.addQuadVertex(new Vector3(1, 0, 1), clear, n);
        m.addQuadVertex(new Vector3(1, 1, 1), clear, n);
        m.addQuadVertex(new Vector3(0, 1, 1), clear, n);

        Document d = write(m, true, 1f, Units.Meters);
        Totals t = check(d);
        // 66 = 60 red vertices plus 6 from the two triangles of the quad.
        assertEquals(66, m.triangleBuffer.getCount());
        assertEquals(66, t.tri);
        // 16 + 4 red triangles, then the two blue ones.
        assertEquals(3, t.geometries);
        // Normals are written for every triangle vertex.
        NodeList arrays = d.getElementsByTagNameNS(NS, "float_array");
        int normals = 0;
        for (int i = 0; i < arrays.getLength(); i++) {
            Element a = (Element)arrays.item(i);
            // Normal arrays are recognised by their id suffix, and each vertex adds three floats.
            if (a.getAttribute("id").endsWith("_normal_array")) normals += words(a).length;
        }
        assertEquals(66 * 3, normals);
        // Two materials, the translucent one with its transparency.
        assertEquals(2, d.getElementsByTagNameNS(NS, "material").getLength());
        // The only translucent colour has alpha 0.5, so the first transparency element holds 0.5.
        assertEquals("0.5", child(d.getDocumentElement(), "transparency").getTextContent().trim());
    }
}
