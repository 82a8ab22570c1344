/*
 * Writes a ColladaMeshBuilder's stored vertex, normal and color arrays as a COLLADA 1.4.1 XML
 * document on a PrintWriter. writeDocument drives the whole pass: it writes the asset header, then
 * calls writeGeometryChunks for lines, triangles and quads. Each of those calls splits its buffer
 * into runs of one packed color and hands every run to writeGeometry. While geometries are
 * written, colorsById and geometries collect the colors and geometry ids that the later material,
 * effect and scene sections read back, so those sections must come after all geometry output. The
 * indent counter, changed after construction only by writeLine, keeps nested tags aligned.
 */
package selretro.qubism.render;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import selretro.qubism.Units;

class ColladaWriter 
{
	final ColladaMeshBuilder mesh;
	PrintWriter out;
	int indent;
	/**
	 * Maps a packed ARGB color, boxed as a Long, to the four r g b a floats of the vertex it came
	 * from; each distinct key yields one material and one effect.
	 */
	Map colorsById;
	/**
	 * GeometryEntry objects in output order; the visual scene instances each of them.
	 */
	ArrayList geometries;
	/**
	 * When true, all chunks share one geometry opened by writeDocument, geometries holds just that
	 * entry, and its materialIds gather every chunk color.
	 */
	boolean singleGeometry;

	ColladaWriter(ColladaMeshBuilder builder, PrintWriter out) 
	{
		mesh = builder;
		indent = 0;
		colorsById = new HashMap();
		geometries = new ArrayList();
		singleGeometry = false;
		this.out = out;
	}

	/**
	 * Scales a 0..1 channel to 0..255 by truncation, then clamps: 0.5 gives 127, and 1.2 gives
	 * 306, which is clamped to 255.
	 */
	private long clampToByte(float v)
	{
		long
			// Clamp to byte value
			i = (long)( v * 255 );
		if ( i < 0 ) i = 0;
		else if ( i > 255 ) i = 255;
		return i;
	}
	
	/**
	 * Pack four color floats into a dword.
	 *
	 * @param colors color array, typically sequenced as r g b a
	 * @param v vertex number
	 * @return the dword color value
	 */
	private long packColor(float[] colors, int v)
	{
		// Colors are stored four floats per vertex, so vertex v starts at v*4. Alpha goes to the
		// top byte, giving ARGB: opaque pure red packs to 0xFFFF0000. Equal packed values are what
		// writeGeometryChunks treats as one color.
		return 	(clampToByte(colors[v*4+3]) << 24) |	// a
				(clampToByte(colors[v*4+0]) << 16) |	// r
				(clampToByte(colors[v*4+1]) << 8) |		// g
				(clampToByte(colors[v*4+2]) << 0); 		// b
	}

	/**
	 * Return index list for generating triangles from sequential groups of four quad corners.
	 *
	 * @param start first vertex index
	 * @param count vertex count, must be multiple of 4
	 * @return Textual sequence of vertex indices
	 */
	private String quadIndices(int start, int count)
	{
		StringBuilder data = new StringBuilder();
		for ( int i = start; i < (start + count); i += 4 ){
			if ( i != start )
				// Delimit vertices for facets
				data.append(' ');

			// Indices to draw each element as two triangles
			// A-B-C  C-D-A
			final int
				A=0, B=1, C=2, D=3;
			// Each quad A B C D is written as C B A then A D C, the reverse winding of A-B-C
			// C-D-A, so start 0 and count 8 give 2 1 0 0 3 2 6 5 4 4 7 6.
			data.append(
				Integer.toString( i + C ) + ' ' +
				Integer.toString( i + B ) + ' ' +
				Integer.toString( i + A ) + ' ' +
				Integer.toString( i + A ) + ' ' +
				Integer.toString( i + D ) + ' ' +
				Integer.toString( i + C )
				);
		}
		return data.toString();
	}

	/**
	 * Return index list that reverses the vertex order within each primitive.
	 *
	 * @param start first vertex index
	 * @param groupSize vertices per primitive
	 * @param count vertex count
	 * @return Textual sequence of vertex indices
	 */
	private String reversedIndices(int start, int groupSize, int count)
	{
		StringBuilder data = new StringBuilder();
		int i = start;
		int limit = start + count;
		while ( i < limit ){
			if ( i != start )
				// Delimit vertices for facets
				data.append(' ');
			// This reverses the order within each group of groupSize indices, assuming start is a
			// multiple of groupSize. With groupSize 3, indices 0..5 become "2 1 0 5 4 3". With
			// groupSize 2, indices 0..3 become "1 0 3 2".
			int base = i - ( i % groupSize ) * 2;
			// For the index at offset k in its group, base is groupStart - k, so v is groupStart +
			// groupSize - 1 - k, the mirror position within the group.
			int v = base + groupSize - 1;
			data.append(Integer.toString( v ));
			++i;
		}
		return data.toString();
	}

	/**
	 * Compose a String with a six-hex-digit, space padded digit sequence.
	 *
	 * @param prefix prepended String
	 * @param id unique ID
	 * @return the complete String
	 */
	private String appendHexId(String prefix, long id)
	{
		// %6x pads to at least six hex digits with leading spaces and does not truncate, so 0x1234
		// gives two spaces then 1234 and an opaque color gives eight digits. One color yields the
		// same suffix under every prefix, which is how the mat_, lmat_ and effect_ ids match up.
		return prefix + String.format("%6x", id);
	}

	/**
	 * Textually write a batch of values multiplied by the given scale.
	 */
	private String formatFloats(float[] values, int offset, int count, float scale)
	{
		// Joins values[offset] through values[offset+count-1], each multiplied by scale, with
		// single spaces; positions pass the export scale, while normals and colors pass 1.
		StringBuilder data = new StringBuilder();
		int s = offset;
		int limit =  offset + count;
		while ( s < limit ){
			if ( s != offset )
				data.append(' ');
			data.append(Float.toString( values[s] * scale ));
			++s;
		}
		return data.toString();
	}

	private void writeIndent()
	{
		for ( int i = 0; i < indent; ++i )
			out.write('\t');
	}

	/**
	 * A negative change is applied before the line is written and a positive one after it, so a
	 * closing tag lines up with its opening tag and the lines between sit one tab deeper.
	 */
	private void writeLine(int indentChange, String line)
	{
		if ( indentChange < 0 )
			indent += indentChange;

		writeIndent();
		out.println(line);
		if ( indentChange > 0 )
			indent += indentChange;
	}

	/**
	 * One COLLADA geometry: its id, the packed color of its only material when each chunk is a
	 * separate geometry, and, in the shared case, the set of all packed colors used.
	 */
	class GeometryEntry
	{
		public HashSet materialIds;
		public String geometryId;
		public Long materialKey;
		
		GeometryEntry(String i, Long m)
		{
			materialIds = new HashSet();
			geometryId = i;
			materialKey = m;
		}
	}


	/**
	 * Copies vertex v's four color floats into a new array, so the stored map value is separate
	 * from the source array.
	 */
	private float[] extractColor(float[] colors, int v)
	{
		float[] c = new float[4];
		for ( int i = 0; i < 4; ++i ) c[i] = colors[v*4 + i];
		return c;
	}
	
	/**
	 * Writes count vertices beginning at vertex start as one chunk: a position source, an optional
	 * normal source, a vertices element and one primitive element bound to symbol mat_ plus the
	 * packed color. component is vertices per primitive: 2 gives lines, 3 triangles, and 4 quads,
	 * each split into two triangles by quadIndices.
	 */
	public void writeGeometry(String name, int component, int start, int count,
		float[] positions, float[] normals, long color, float scale)
	{
		String primitive = "";
		boolean indexed = false;

		switch ( component ){
			case 2:
				primitive = "lines";
				break;
			case 3:
				primitive = "triangles";
				break;
			case 4:
				primitive = "triangles";
				indexed = true;
				break;
		}
		if ( singleGeometry ){
			// Record the material used by the shared geometry
			GeometryEntry ge = (GeometryEntry)geometries.get(0);
			ge.materialIds.add(Long.valueOf(color));
		}
		else {
			String geometryId = name + "_geometry";
			geometries.add(new GeometryEntry(geometryId, Long.valueOf(color)));
			writeLine(1, "<geometry id=\"" + geometryId + "\">" );
			writeLine(1, "<mesh>" );
		}
		writeLine(1, "<source id=\"" + name + "_positions\">" );
		writeIndent();
		out.print("<float_array id=\"" + name + "_position_array\" count=\"" + count * 3 + "\">");
		// Only this chunk's slice is copied, floats start*3 up to (start+count)*3, and normals use
		// the same slice, so the normal array must follow the position array's vertex order.
		out.print(formatFloats(positions, start * 3, count * 3, scale));
		out.println("</float_array>" );
		writeLine(1, "<technique_common>" );
		writeLine(1, "<accessor count=\"" + count + "\" source=\"#" + name + "_position_array\" stride=\"3\">" );
		writeLine(0, "<param name=\"X\" type=\"float\" />" );
		writeLine(0, "<param name=\"Y\" type=\"float\" />" );
		writeLine(0, "<param name=\"Z\" type=\"float\" />" );
		writeLine(-1, "</accessor>" );
		writeLine(-1, "</technique_common>" );
		writeLine(-1, "</source>" );
		// Lines pass null normals, and then no normal source and no NORMAL input are written.
		if ( normals != null ){
			writeLine(1, "<source id=\"" + name + "_normals\">" );
			writeIndent();
			out.print("<float_array id=\"" + name + "_normal_array\" count=\"" + count * 3 + "\">" );
			out.print(formatFloats(normals, start * 3, count * 3, 1f));
			out.println("</float_array>" );
			writeLine(1, "<technique_common>" );
			writeLine(1, "<accessor count=\"" + count + "\" source=\"#" + name + "_normal_array\" stride=\"3\">" );
			writeLine(0, "<param name=\"X\" type=\"float\" />" );
			writeLine(0, "<param name=\"Y\" type=\"float\" />" );
			writeLine(0, "<param name=\"Z\" type=\"float\" />" );
			writeLine(-1, "</accessor>" );
			writeLine(-1, "</technique_common>" );
			writeLine(-1, "</source>" );
		}
		writeLine(1, "<vertices id=\"" + name + "_vertex\">" );
		writeLine(0, "<input semantic=\"POSITION\" source=\"#" + name + "_positions\" />" );
		if ( normals != null )
			writeLine(0, "<input semantic=\"NORMAL\" source=\"#" + name + "_normals\" />" );
		writeLine(-1, "</vertices>" );
		String mnum;
		if ( singleGeometry )
			mnum = appendHexId("mat_", color);
		else
			mnum = appendHexId("mat_", color);
		int primitivesPerGroup = indexed ? 2 : 1;
		// count is in vertices, so the primitive count is count / component, doubled for quads: 8
		// quad vertices are 2 quads and 4 triangles.
		writeLine(1, "<" + primitive + " count=\"" + primitivesPerGroup * ( count / component ) + "\" material=\"" + mnum + "\">" );
		writeLine(0, "<input offset=\"0\" semantic=\"VERTEX\" source=\"#" + name + "_vertex\" />" );
		writeIndent();
		out.print("<p>");
		// Indices are relative to this geometry's own sources
		out.print(indexed ? quadIndices(0, count) : reversedIndices(0, component, count));
		out.println("</p>" );
		writeLine(-1, "</" + primitive + ">" );
		if ( !singleGeometry ){
			writeLine(-1, "</mesh>" );
			writeLine(-1, "</geometry>" );
		}
	}
	
	/**
	 * Walks max vertices primitive by primitive, with i the first vertex of the current chunk. A
	 * chunk grows while the next primitive's first vertex packs to the same color as vertex i, up
	 * to 16 primitives, so only each primitive's first vertex decides its color. With component 3
	 * and triangle colors X X Y Y Y, this writes tri_0 with 6 vertices and tri_6 with 9.
	 */
	public void writeGeometryChunks(String name, int component, int max, float[] positions, float[] normals, float[] colors, float scale)
	{
		int i = 0;
		int chunkSize = 16 * component;
		while ( i < max ){
			String chunk = name + "_" + i;
			long color = packColor(colors, i);
			// Registering here gives every chunk color a material and effect; a repeated color
			// replaces the entry under the same key.
			colorsById.put(Long.valueOf(color), this.extractColor(colors,i));
			int chunkLimit = component;
			while ( chunkLimit < chunkSize
				&& (i + chunkLimit) < max
				&& color == packColor(colors, (i + chunkLimit)) )
			{
				chunkLimit += component;
			}
			writeGeometry(chunk, component, i, chunkLimit, positions, normals, color, scale);
			// Goto next chunk
			i += chunkLimit;
		}
	}

	public void writeDocument(boolean lines, float scale, Units u)
	{
		writeLine(0, "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>" );
		writeLine(1, "<COLLADA xmlns=\"http://www.collada.org/2005/11/COLLADASchema\" version=\"1.4.1\">" );
		writeLine(1, "<asset>" );
		writeLine(1, "<contributor>" );
		writeLine(0, "<authoring_tool>Qubism 0.9.4+</authoring_tool>" );
		writeLine(-1, "</contributor>" );
		// Both dates are xs:dateTime, as in 2026-01-31T12:00:00.
		String now = String.format(Locale.US, "%tFT%<tT", new Date());
		writeLine(0, "<created>" + now + "</created>" );
		writeLine(0, "<modified>" + now + "</modified>" );
		if ( u != null && u != Units.None ){
			// Locale.US makes %f use a dot as the decimal separator whatever the default locale
			// is.
			writeLine(0, "<unit meter=\"" + String.format(Locale.US, "%f", u.getFactor()) + "\" name=\"" + u.getName() + "\" />" );
		}
		else {
			// Without a unit element, positions are written unscaled, whatever scale was passed
			// in.
			scale = 1;
		}
		writeLine(-1, "</asset>" );
		writeLine(1, "<library_geometries>" );

		if ( singleGeometry ){
			// Combine all into a single geometry
			GeometryEntry ge =  new GeometryEntry("single_geometry", Long.valueOf(0));
			geometries.add(ge);
			writeLine(1, "<geometry id=\"" + ge.geometryId + "\">" );
			writeLine(1, "<mesh>" );
		}

		// Lines come from the secondary buffer and are written only on request; triangles are
		// always written, and quads only when the builder has a quad buffer.
		if ( lines ){
			writeGeometryChunks("line", 2, mesh.secondaryBuffer.getCount(), mesh.secondaryBuffer.getPositions(), null, mesh.secondaryBuffer.getColors(), scale );
		}
		writeGeometryChunks("tri", 3, mesh.triangleBuffer.getCount(), mesh.triangleBuffer.getPositions(), mesh.triangleNormals.getArray(), mesh.triangleBuffer.getColors(), scale);

		if ( mesh.quadBuffer != null ){
			writeGeometryChunks("quad", 4, mesh.quadBuffer.getCount(), mesh.quadBuffer.getPositions(), mesh.quadNormals.getArray(), mesh.quadBuffer.getColors(), scale );
		}
		if ( singleGeometry ){
			writeLine(-1, "</mesh>" );
			writeLine(-1, "</geometry>" );
		}

		writeLine(-1, "</library_geometries>" );

		// Matching material for each color
		writeLine(1, "<library_materials>" );
		// Each distinct packed color gets a material lmat_ pointing to the effect_ with the same
		// hex suffix.
		Iterator irtr = colorsById.entrySet().iterator();
		while ( irtr.hasNext() )
		{
			Map.Entry entry = (Map.Entry)irtr.next();
			writeLine(1, "<material id=\"" + appendHexId("lmat_", ((Long)entry.getKey()).longValue()) + "\">" );
			writeLine(0, "<instance_effect url=\"#" + appendHexId("effect_", ((Long)entry.getKey()).longValue()) + "\" />" );
			writeLine(-1, "</material>" );
		}
		writeLine(-1, "</library_materials>" );

		// Simple "effect" to represent color parameterization
		writeLine(1, "<library_effects>" );
		irtr = colorsById.entrySet().iterator();
		while ( irtr.hasNext() )
		{
			Map.Entry entry = (Map.Entry)irtr.next();
			writeLine(1, "<effect id=\"" + appendHexId("effect_", ((Long)entry.getKey()).longValue()) + "\">" );
			writeLine(1, "<profile_COMMON>" );
			writeLine(1, "<technique sid=\"COMMON\">" );
			writeLine(1, "<lambert>" );
			writeLine(1, "<diffuse>" );
			// The diffuse color is written as r g b a; a transparency element is added only when
			// alpha is not exactly 1.
			writeLine(0, "<color>" + formatFloats((float[])entry.getValue(), 0, 4, 1) + "</color>" );
			writeLine(-1, "</diffuse>" );
			if ( ((float[])entry.getValue()).length > 3 
				&& ((float[])entry.getValue())[3] != 1 )
			{
				writeLine(0, "<transparency><float>" + ((float[])entry.getValue())[3] + "</float></transparency>" );
			}
			writeLine(-1, "</lambert>" );
			writeLine(-1, "</technique>" );
			writeLine(-1, "</profile_COMMON>" );
			writeLine(-1, "</effect>" );
		}
		writeLine(-1, "</library_effects>" );

		writeLine(1, "<library_visual_scenes>" );
		writeLine(1, "<visual_scene id=\"the_scene\">" );
		writeLine(1, "<node name=\"the_node\">" );

		if ( singleGeometry ){
			GeometryEntry ge = (GeometryEntry)geometries.get(0);
			writeLine(1, "<instance_geometry url=\"#" + ge.geometryId + "\">" );
			writeLine(1, "<bind_material>" );
			writeLine(1, "<technique_common>" );
			// The shared geometry binds one instance_material for every color its chunks used.
			Iterator irtr2 = ge.materialIds.iterator();
			while ( irtr2.hasNext() ){
				Long k = (Long)irtr2.next();
				writeLine(1, "<instance_material symbol=\"" + appendHexId("mat_", k.longValue()) + "\" target=\"#" + appendHexId("lmat_", k.longValue()) + "\">" );
				writeLine(-1, "</instance_material>" );
			}
			writeLine(-1, "</technique_common>" );
			writeLine(-1, "</bind_material>" );
			writeLine(-1, "</instance_geometry>" );
		}
		else {
			Iterator irtr2 = geometries.iterator();
			while ( irtr2.hasNext() )
			{
				GeometryEntry ge = (GeometryEntry)irtr2.next();
				writeLine(1, "<instance_geometry url=\"#" + ge.geometryId + "\">" );
				writeLine(1, "<bind_material>" );
				writeLine(1, "<technique_common>" );
				// Binds the primitive's material symbol mat_ to the library material lmat_ of the
				// same packed color.
				writeLine(1, "<instance_material symbol=\"" + appendHexId("mat_", ge.materialKey.longValue()) + "\" target=\"#" + appendHexId("lmat_", ge.materialKey.longValue()) + "\">" );
				writeLine(-1, "</instance_material>" );
				writeLine(-1, "</technique_common>" );
				writeLine(-1, "</bind_material>" );
				writeLine(-1, "</instance_geometry>" );
			}
		}
		writeLine(-1, "</node>" );
		writeLine(-1, "</visual_scene>" );
		writeLine(-1, "</library_visual_scenes>" );
		writeLine(1, "<scene>" );
		writeLine(0, "<instance_visual_scene url=\"#the_scene\" />" );
		writeLine(-1, "</scene>" );
		writeLine(-1, "</COLLADA>" );
	}

}
