/*
 * Defines a thin, non-colliding block that attaches to whichever horizontal face the player clicks
 * and carries one graffiti variant from a fixed list. The variant moves between item and block
 * through the "variant" entry of the stack's block-state component: stackFor writes it,
 * variant(ItemStack) reads it back during placement, and getCloneItemStack rebuilds a stack from
 * the placed state. Subclasses decide which variants a block state can hold by supplying
 * variantProperty, or none at all.
 */
package net.lanraria.block;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class GrafiteBlock extends Block {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

	/**
	 * Must hold at least one entry: orElse in variant(ItemStack) is given getFirst's
	 * already-computed result on every call, so an empty list throws there.
	 */
	private final List<Variant> variants;
	private final double width;

	public GrafiteBlock(double width, List<Variant> variants) {
		super(BlockBehaviour.Properties.of().sound(SoundType.WOOL).strength(0.2F).noCollission().noOcclusion().isRedstoneConductor((bs, br, bp) -> false));
		this.width = width;
		this.variants = List.copyOf(variants);

		// The first listed variant becomes the default; setValue throws IllegalArgumentException
		// if the subclass's property does not allow it, so the list must begin with an accepted
		// value.
		var state = stateDefinition.any().setValue(FACING, Direction.NORTH);

		if (variantProperty() != null) {
			state = state.setValue(variantProperty(), this.variants.getFirst());
		}

		registerDefaultState(state);
	}

	public List<Variant> variants() {
		return variants;
	}

	public ItemStack stackFor(Variant variant) {
		if (!variants.contains(variant)) {
			throw new IllegalArgumentException("Invalid graffiti variant: " + variant);
		}

		var stack = new ItemStack(this);
		// The key "variant" matches the EnumProperty name that Small and Medium use, so
		// variant(ItemStack) can read the value back when the stack is placed.
		stack.set(DataComponents.BLOCK_STATE, new BlockItemStateProperties(Map.of("variant", variant.getSerializedName())));
		stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(variant.modelData()));
		return stack;
	}

	public Variant variant(ItemStack stack) {
		// A missing component or an unknown name falls back to the first variant. For a list
		// [CURA, DOR], a stack tagged "dor" gives DOR and a plain stack gives CURA.
		var variantString = stack.getOrDefault(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY).properties().get("variant");
		return variants.stream().filter(variant -> variant.getSerializedName().equals(variantString)).findFirst().orElse(variants.getFirst());
	}

	public Variant variant(BlockState state) {
		return variantProperty() == null ? variants.getFirst() : state.getValue(variantProperty());
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
		return stackFor(variant(state));
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Orientation comes only from the clicked face; clicking a floor or ceiling returns null,
		// which cancels the placement.
		var direction = context.getClickedFace();
		if (!direction.getAxis().isHorizontal()) {
			return null;
		}

		var state = defaultBlockState().setValue(FACING, direction);
		return variantProperty() == null ? state : state.setValue(variantProperty(), variant(context.getItemInHand()));
	}

	@Override
	public VoxelShape getShape(BlockState blockstate, BlockGetter world, BlockPos pos, CollisionContext context) {
		// With width 10, start is 3 and end is 13. A NORTH-facing block is then a 0.5-thick plate
		// spanning x 3 to 13 and y 5 to 10 against the south edge (z 15.5 to 16), the side that
		// was clicked.
		var start = 8 - width / 2;
		var end = 8 + width / 2;
		return switch (blockstate.getValue(FACING)) {
			case NORTH -> box(start, 5, 16 - 0.5, end, 10, 16);
			case SOUTH -> box(start, 5, 0, end, 10, 0.5);
			case EAST -> box(0, 5, start, 0.5, 10, end);
			case WEST -> box(15.5, 5, start, 16, 10, end);
			default -> Shapes.block();
		};
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.empty();
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);

		// This runs from Block's constructor before GrafiteBlock's fields are assigned, which
		// works because Small and Medium return static properties.
		if (variantProperty() != null) {
			builder.add(variantProperty());
		}
	}

	@Override
	public BlockState rotate(BlockState state, Rotation rotation) {
		return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
	}

	@Override
	public BlockState mirror(BlockState state, Mirror mirror) {
		return state.rotate(mirror.getRotation(state.getValue(FACING)));
	}

	public abstract EnumProperty<Variant> variantProperty();

	/**
	 * Model data numbers repeat between entries (CURA and ENTROPIA both use 1), but they are
	 * distinct within the set that each subclass's property accepts.
	 */
	public enum Variant implements StringRepresentable {
		CRIANCAS("criancas", 17),
		CURA("cura", 1),
		DOR("dor", 2),
		FIM("fim", 3),
		MORTE("morte", 4),
		DOENCA("doenca", 0),
		ENTROPIA("entropia", 1),
		FLAGELO("flagelo", 2),
		GHALIO("ghalio", 3),
		HEXATOMBE("hexatombe", 4),
		IGREJA("igreja", 5),
		INFERMIDADE("infermidade", 6),
		PERDICAO("perdicao", 7),
		PROFECIA("profecia", 8),
		PROFETAS("profetas", 9),
		RITUAL("ritual", 10),
		SACRIFICIO("sacrificio", 11),
		SALVACAO("salvacao", 12),
		SAMAEL("samael", 13),
		SANGUE("sangue", 14),
		SINO("sino", 15),
		TORMENTO("tormento", 16),
		COROA_DE_ESPINHOS("coroa_de_espinhos", 0);

		private final String serializedName;
		private final int modelData;

		Variant(String serializedName, int modelData) {
			this.serializedName = serializedName;
			this.modelData = modelData;
		}

		@Override
		public String getSerializedName() {
			return serializedName;
		}

		public int modelData() {
			return modelData;
		}
	}

	public static final class Small extends GrafiteBlock {
		/**
		 * Small states can hold only these four variants, whatever list is passed to the
		 * constructor.
		 */
		private final static EnumProperty<Variant> VARIANT = EnumProperty.create("variant", Variant.class, value ->
				value == Variant.CURA || value == Variant.DOR || value == Variant.FIM || value == Variant.MORTE
		);

		public Small(double width, List<Variant> variants) {
			super(width, variants);
		}

		@Override
		public EnumProperty<Variant> variantProperty() {
			return VARIANT;
		}
	}

	/**
	 * The range bounds depend on declaration order: ordinal 5 is DOENCA and ordinal 21 is
	 * TORMENTO, so reordering the enum changes what Medium accepts.
	 */
	public static final class Medium extends GrafiteBlock {
		// CRIANCAS plus every variant from DOENCA through TORMENTO
		private final static EnumProperty<Variant> VARIANT = EnumProperty.create("variant", Variant.class, value ->
				value == Variant.CRIANCAS || value.ordinal() >= 5 && value.ordinal() <= 21);

		public Medium(double width, List<Variant> variants) {
			super(width, variants);
		}

		@Override
		public EnumProperty<Variant> variantProperty() {
			return VARIANT;
		}
	}

	public static final class Large extends GrafiteBlock {
		public Large(double width, List<Variant> variants) {
			super(width, variants);
		}

		@Override
		public EnumProperty<Variant> variantProperty() {
			return null;
		}
	}
}
